/*
 * Extends WebView so that the protected computeVerticalScrollRange value can be read through a
 * public getter.
 */
package com.zaldavex.voice.dialog.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BottomWebView extends WebView {

    public BottomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public int getComputeVerticalScrollRange() {
        return computeVerticalScrollRange();
    }
}
