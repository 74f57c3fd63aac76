package com.zaldavex.voice.control;

import com.qmuiteam.qmui.widget.dialog.b_2;

/**
 * 弹框的监听
 */
public interface OnDialogActionListener {
    /**
     * @param which 点的是确认还是取消
     */
    void onPositiveClick(b_2 dialogs, int which);

    /**
     * @param which 点的是确认还是取消
     */
    void onNegativeClick(b_2 dialog, int which);
}
