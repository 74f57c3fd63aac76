package com.zaldavex.voice.dialog;

import android.app.Activity;
import android.widget.Toast;

/** Shown "processing" note: a short toast, so a screen that never dismisses it stays usable. */
public class LoadingDialog {
    private final Toast toast;

    private LoadingDialog(Activity activity) {
        toast = Toast.makeText(activity, "处理中...", Toast.LENGTH_SHORT);
    }

    public static LoadingDialog show(Activity activity) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.toast.show();
        return loadingDialog;
    }

    public void dismiss() {
        toast.cancel();
    }
}
