package com.zaldavex.voice.control;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * 弹框的监听
 */
public interface OnDialogActionListener {
    /**
     * @param which 点的是确认还是取消
     */
    void onPositiveClick(QMUIDialog dialogs, int which);

    /**
     * @param which 点的是确认还是取消
     */
    void onNegativeClick(QMUIDialog dialog, int which);
}
