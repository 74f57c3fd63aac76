/*
 * Copies text to the system clipboard as a plain-text clip labelled "text", replacing the current
 * primary clip, using the application context from Utils.getApp().
 */
package com.zaldavex.voice.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class ClipboardUtils {

    public static void copyToClipboard(CharSequence text) {
        ClipboardManager cmb = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", text);
        cmb.setPrimaryClip(clipData);
    }
}
