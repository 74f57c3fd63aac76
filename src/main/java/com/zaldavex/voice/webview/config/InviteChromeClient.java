/*
 * Full-screen video, progress, title and image upload for the invite page's WebView, relayed to
 * the hosting activity. The activity is both the WebPageCallback listener and the owner of the
 * full-screen container, so the constructor casts the listener to it. onShowCustomView and
 * onHideCustomView pair up through the stored view and callback, and isCustomViewShowing reads the
 * same field. A file chooser request stores the WebView's callback and starts a system image
 * picker. The activity's result must then be passed to onMultipleFilesResult, which answers and
 * clears that callback.
 */
package com.zaldavex.voice.webview.config;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.InviteWebViewActivity;

public class InviteChromeClient extends WebChromeClient {
    private View customView;
    private View loadingView;
    private WebPageCallback listener;
    private InviteWebViewActivity activity;
    private CustomViewCallback customViewCallback;

    private ValueCallback<Uri[]> filePathCallback;// 5.0上传控件
    public static int FIRST_REQUEST_CODE = 0x0001;
    /**
     * The image chooser is started with this request code, so the result returns to the activity
     * under it.
     */
    public static int FILE_CHOOSER_REQUEST_CODE = 0x0002;
    private ValueCallback<Uri> uploadCallback;// 5.0以下上传控件

    public InviteChromeClient(WebPageCallback listener) {
        this.listener = listener;
        // The listener must be an InviteWebViewActivity; any other WebPageCallback fails here with
        // a ClassCastException.
        activity = ((InviteWebViewActivity) listener);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Orientation and onPageError run before the duplicate check, so they also happen when a
        // second view is refused.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        listener.onPageError();
        // Only one full-screen view is kept. A second request is ended at once through its own
        // callback, and the first view and callback stay stored.
        if (this.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.fullViewAddView(view);
        this.customView = view;
        this.customViewCallback = callback;
        listener.onClose();
    }

    @Override
    public void onHideCustomView() {
        // With no full-screen view stored there is nothing to remove and no callback to notify, so
        // the call is ignored.
        if (customView == null) {

            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 从全屏中移除全屏的View
        customView.setVisibility(View.GONE);
        if (activity.getFullViewContainer() != null) {
            activity.getFullViewContainer().removeView(customView);
        }
        // The field is cleared before the page is told, so isCustomViewShowing already reports
        // false by the time the callback runs.
        customView = null;

        // 还原网页界面
        listener.showProgress();
        // 通知Html5视频，已经退出了全屏
        customViewCallback.onCustomViewHidden();

        listener.hideProgress();
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView == null) {
            // Inflated once with no parent and then reused for every later video load.
            loadingView = LayoutInflater.from(activity).inflate(R.layout.video_loading_progress, null);
        }
        return loadingView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        listener.onLoadProgress(newProgress);
    }

    /**
     * 判断是否全屏状态
     */
    public boolean isCustomViewShowing() {
        return customView != null;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitleText(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        openFileChooser(filePathCallback);
        // Returning true means this client now owns the callback. WebView waits until
        // onReceiveValue is called on it, which happens in onMultipleFilesResult.
        return true;
    }
    private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only image content is offered, whatever the page's FileChooserParams ask for.
        i.setType("image/*");
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "图片选择");
        activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE);
    }


    //为5.0以下设计
    public void onSingleFileResult(Intent data, int resultCode) {
        // Delivers one Uri, or null when the result was cancelled or carried no data. The callback
        // is then cleared so a repeated result is ignored.
        if (null == uploadCallback) return;
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        uploadCallback.onReceiveValue(result);
        uploadCallback = null;
    }

    public void onMultipleFilesResult(Intent data, int resultCode) {
        if (null == filePathCallback) return;
        // A cancelled result or one without data yields an empty array, not null. For example,
        // RESULT_CANCELED leads to onReceiveValue receiving an empty Uri array.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        if (result != null) {
            filePathCallback.onReceiveValue(new Uri[]{result});
        } else {
            filePathCallback.onReceiveValue(new Uri[]{});
        }
        // Clearing the callback keeps a second result from answering an upload the page has
        // already seen.
        filePathCallback = null;
    }
}
