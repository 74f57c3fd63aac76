/*
 * Runs a Runnable on the Android main thread: inline when the caller is already there, otherwise
 * posted to a main-looper Handler.
 */
package com.zaldavex.voice.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs code on the main thread. */
public class MainThreadUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A posted runnable runs later, so the caller returns before it executes.
            HANDLER.post(runnable);
        }
    }
}
