/*
 * Chrome client for a WebViewActivity that handles full-screen video, page progress, page titles
 * and image picking. Full-screen views are added to the activity's container in landscape and
 * removed when the activity returns to portrait. Progress and load state go to the
 * WebPageCallback. A file request from a page starts a system chooser through
 * startActivityForResult. The host must then pass that result to onMultiFileResult so the stored
 * page callback is answered.
 */
package com.zaldavex.voice.dialog.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.WebViewActivity;
import com.zaldavex.voice.webview.config.WebPageCallback;

/**
 * webview的chromeclient
 */
public class CustomChromeClient extends WebChromeClient {

    public static int REQUEST_VALUE_FILE = 1;
    public static int REQUEST_FILE_CHOOSER = 2;

    private WebViewActivity activity;
    private WebPageCallback listener;
    private View customView;
    private CustomViewCallback customViewCallback;
    private View loadingView; // 视频出现中的加载view

    public CustomChromeClient(WebPageCallback listener) {
        this.listener = listener;
        // The listener must also be a WebViewActivity, or this cast throws ClassCastException.
        activity = ((WebViewActivity) listener);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        listener.onPageError();
        // Only one custom view is held at a time, and a second request is dismissed at once
        // through its own callback. The orientation change and onPageError above have already run
        // by this point.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        listener.onClose();
    }

    @Override
    public void onHideCustomView() {
        // Nothing is shown, so there is nothing to restore.
        if (customView == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        customView.setVisibility(View.GONE);
        if (activity.getFullViewContainer() != null) {
            activity.getFullViewContainer().removeView(customView);
        }
        customView = null;
        listener.showProgress();
        // Tells the WebView that its full-screen view is gone so it can resume inline playback.
        customViewCallback.onCustomViewHidden();
        listener.hideProgress();
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated on first use and reused for every later video.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(activity).inflate(R.layout.video_loading_progress, null);
        }
        return loadingView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        listener.onLoadProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setPageTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        openFileChooser(callback);
        // Returning true means the page waits until the stored callback receives a value, which
        // openFileChooser arranges through the activity result.
        return true;
    }

    private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // Kept until onMultiFileResult delivers a result and clears it.
        multiFileCallback = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        Intent intent = new Intent(Intent.ACTION_CHOOSER);
        intent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        intent.putExtra(Intent.EXTRA_TITLE, "图片选择");
        activity.startActivityForResult(intent, REQUEST_FILE_CHOOSER);
    }

    private ValueCallback<Uri> singleFileCallback;
    private ValueCallback<Uri[]> multiFileCallback;

    public void onSingleFileResult(Intent intent, int responseCode) {
        if (singleFileCallback == null) {
            return;
        }
        // -1 is Activity.RESULT_OK. A missing intent or any other result code gives null.
        Uri result = intent == null || responseCode != -1 ? null : intent.getData();
        singleFileCallback.onReceiveValue(result);
        singleFileCallback = null;
    }

    public void onMultiFileResult(Intent intent, int responseCode) {
        if (multiFileCallback == null) {
            return;
        }
        Uri result = intent == null || responseCode != -1 ? null : intent.getData();
        // A cancelled pick sends an empty array rather than nothing, so the page's request is
        // still completed.
        if (result != null) {
            multiFileCallback.onReceiveValue(new Uri[]{ result });
        } else {
            multiFileCallback.onReceiveValue(new Uri[]{});
        }
        // Cleared so that a repeated result cannot answer the same request twice.
        multiFileCallback = null;
    }

}
