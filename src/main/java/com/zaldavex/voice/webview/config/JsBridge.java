/*
 * Exposes two methods to JavaScript in a WebView through @JavascriptInterface, and optionally
 * holds a Context passed to its second constructor.
 */
package com.zaldavex.voice.webview.config;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public class JsBridge {
    private Context context;

    public JsBridge() {
    }

    public JsBridge(Context context) {
        this.context = context;
    }

    /**
     * Only methods with this annotation can be called from page scripts once the object is
     * registered on a WebView.
     */
    @JavascriptInterface
    public void textClick(String text, String url) {
        if (!TextUtils.isEmpty(text)) {
            TextUtils.isEmpty(url);
        }
    }

    @JavascriptInterface
    public void imageClick(String imgurl, String url) {
    }

}
