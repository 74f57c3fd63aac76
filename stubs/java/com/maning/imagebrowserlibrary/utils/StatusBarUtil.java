// Stand-in for MNImageBrowser's StatusBarUtil (not served): light mode = dark status bar icons.
package com.maning.imagebrowserlibrary.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
