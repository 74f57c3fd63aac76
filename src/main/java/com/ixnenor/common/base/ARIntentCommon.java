package com.ixnenor.common.base;

import com.zaldavex.voice.ui.WebViewActivity;
import com.zaldavex.voice.user.ActivityStack;

/** Navigation from the common module to app screens. */
public class ARIntentCommon {
    public static void openH5Activity(boolean showTitle, String title, String url) {
        WebViewActivity.start(ActivityStack.getInstance().peek(), showTitle, title, url);
    }
}
