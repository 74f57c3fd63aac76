/*
 * Builds QMUI message and menu dialog builders whose confirm and item actions run the caller's
 * listener and then close the dialog. The builders come back unshown, so callers can adjust them
 * before showing.
 */
package com.zaldavex.voice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/** QMUI confirm and list dialog builders; call show() on the result. */
public class DialogUtils {
    /**
     * Returns the same builder as createConfirmDialog, taking an Activity as the context.
     */
    public static QMUIDialog.MessageDialogBuilder showConfirmDialog(Activity activity, String msg, DialogInterface.OnClickListener listener) {
        return createConfirmDialog(activity, msg, listener);
    }

    /** "取消" closes; "确定" calls the listener then closes. */
    public static QMUIDialog.MessageDialogBuilder createConfirmDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context).setMessage(msg);
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("确定", (dialog, index) -> {
            // The listener receives the dialog and the action index, which is 1 for "确定" because
            // "取消" was added first.
            listener.onClick(dialog, index);
            dialog.dismiss();
        });
        return builder;
    }

    public static QMUIDialog.MenuDialogBuilder createListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        return new QMUIDialog.MenuDialogBuilder(context).addItems(items, (dialog, which) -> {
            // which is the index in items of the item that was tapped.
            listener.onClick(dialog, which);
            dialog.dismiss();
        });
    }
}
