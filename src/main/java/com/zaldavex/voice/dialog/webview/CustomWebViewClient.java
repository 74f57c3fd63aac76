/*
 * Passes WebView page events to a WebPageCallback that must also be a WebDialog, since the
 * constructor casts it. Every URL is loaded by the WebView itself. When a page finishes, the
 * client either hides loading or sets the dialog's needsReload flag, depending on pageLoaded, and
 * then calls initTopBar so click handlers are injected.
 */
package com.zaldavex.voice.dialog.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldavex.voice.webview.config.WebPageCallback;

public class CustomWebViewClient extends WebViewClient {
    private WebPageCallback listener;
    private WebDialog dialog;

    public CustomWebViewClient(WebPageCallback dialog) {
        this.listener = dialog;
        this.dialog = (WebDialog) listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        listener.onUnhandledUrl();
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (dialog.pageLoaded) {
            listener.hideLoading();
        } else {
            dialog.needsReload = true;
        }
        listener.initTopBar();
        super.onPageFinished(view, url);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // Undoes a sudden zoom jump of more than 7. For example, old 1.0 and new 9.0 set an
        // initial scale of (int)(1.0 / 9.0 * 100) = 11 percent.
        if (newScale - oldScale > 7) {
            //异常放大，缩回去。
            view.setInitialScale((int) (oldScale / newScale * 100));
        }
    }

}
