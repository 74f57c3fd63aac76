/*
 * Converts dp to pixels with the system display density, rounded; 10 dp at density 2.0 gives 20.
 */
package com.obvitec.tencent.qcloud.tim.uikit.utils;

import android.content.res.Resources;

// Screen size helpers.
public class ScreenUtil {
    public static int getPxByDp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
