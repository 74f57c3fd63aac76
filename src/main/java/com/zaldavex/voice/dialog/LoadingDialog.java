package com.zaldavex.voice.dialog;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/** Shown "processing" spinner. */
public class LoadingDialog {
    private final QMUITipDialog dialog;

    private LoadingDialog(Activity activity) {
        dialog = new QMUITipDialog.Builder(activity)
                .setTipWord("处理中...")
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
    }

    public static LoadingDialog show(Activity activity) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.dialog.show();
        return loadingDialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
