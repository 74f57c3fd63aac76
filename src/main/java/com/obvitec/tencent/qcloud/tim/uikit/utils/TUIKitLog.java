/*
 * Forwards info-level log lines to Android's Log with the given tag.
 */
package com.obvitec.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

// Kit log.
public class TUIKitLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
