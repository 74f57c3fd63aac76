/*
 * Callback that receives the dialog and an integer action when a dialog button is clicked.
 */
package com.zaldavex.voice.control;

import android.content.DialogInterface;

public interface OnDialogButtonListener {
    void onButtonClick(DialogInterface dialogInterface, int action);
}
