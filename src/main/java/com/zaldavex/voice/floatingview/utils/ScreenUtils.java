/*
 * Pixel sizes read from the context's resources: the status bar height, looked up by the
 * platform's resource name, and the display width and height.
 */
package com.zaldavex.voice.floatingview.utils;

import android.content.Context;

/** Screen size helpers for the floating window. */
public class ScreenUtils {
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, so the method then returns
        // 0 instead of failing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
