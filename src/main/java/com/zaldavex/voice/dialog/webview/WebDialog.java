/*
 * Dialog fragment that shows a web page in a WebView, optionally adding the stored user's uid and
 * token to the URL. initView builds the URL, configures the WebView with JavaScript, a bridge
 * object and CustomWebViewClient, logs the URL with the token masked, and loads it. Each time a
 * page finishes, the client calls initTopBar, which injects scripts that route image and link
 * clicks to the bridge. Lifecycle methods pause and resume the WebView, and onDestroy detaches and
 * destroys it.
 */
package com.zaldavex.voice.dialog.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.ScreenUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.dialog.BaseLazyFragment;
import com.zaldavex.voice.webview.config.JsBridge;
import com.zaldavex.voice.webview.config.WebPageCallback;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;

@SuppressLint("ValidFragment")
public class WebDialog extends BaseLazyFragment implements View.OnClickListener, WebPageCallback {
    private WebView webView;
    private String url;
    private String title;
    private Context context;

    private CustomChromeClient chromeClient;
    private boolean appendUserInfo;
    /**
     * Public so that CustomWebViewClient can read pageLoaded and set needsReload when a page
     * finishes.
     */
    public boolean pageLoaded;
    public boolean needsReload;

    public WebDialog(Context context, String url, String title, boolean appendUserInfo) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.appendUserInfo = appendUserInfo;
    }

    @Override
    public void initView(View rootView) {
        // Must run before the URL is logged and loaded so both use the extended URL.
        appendUserInfoToUrl();
        this.webView = (WebView) rootView.findViewById(R.id.webview_detail);
        rootView.findViewById(R.id.left_btn).setOnClickListener(this);
        configureWebSettings();
        // 不在日志中输出 token
        Log.e("CuckooWebViewActivity", url.replaceAll("token=[^&]*", "token=***"));
        webView.loadUrl(url);
    }

    private void appendUserInfoToUrl() {
        if (appendUserInfo) {
            UserModel user = SaveData.getInstance().getUserInfo();
            if (url.indexOf("?") > 0) {
                url += "&uid=" + user.getId() + "&token=" + user.getToken();
            } else {
                url += "?uid=" + user.getId() + "&token=" + user.getToken();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        //Dialog 宽度充满整个屏幕
        params.width = ScreenUtils.getScreenWidth();

        window.setAttributes(params);

        // Color 0 is fully transparent, so only the layout's own drawing is visible around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_dialog_view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            this.dismiss();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings settings = this.webView.getSettings();
        settings.setLoadWithOverviewMode(false);
        //保存表单数据
        settings.setSaveFormData(true);
        //启用支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //隐藏缩放图标
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        //启用 DOM storageAPI 的支持
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持多窗口
        settings.setSupportMultipleWindows(true);
        // Mixed-content mode is only set on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Fixed at 100 percent so the system font size setting does not scale page text.
        settings.setTextZoom(100);
        //设置js 调用
        webView.addJavascriptInterface(new JsBridge(context), "injectedObject");
        // Passes this dialog both as the callback and as the WebDialog that the client casts it
        // to.
        webView.setWebViewClient(new CustomWebViewClient(this));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Paired with onPageError, which hides the WebView while a full-screen view or error is
        // showing.
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageError() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadProgress(int progress) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onUnhandledUrl() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void initTopBar() {
        // Replaces the onclick handler of every img and a element on the current page. It has to
        // run again after each page load because a new page has none. Images report their src and
        // has_link attributes, and links report type and item_pk.
        this.webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\");for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window.injectedObject.imageClick(this.getAttribute(\"src\"),this.getAttribute(\"has_link\"));}}})()");
        this.webView.loadUrl("javascript:(function(){var objs =document.getElementsByTagName(\"a\");for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));}}})()");
    }

    @Override
    public void afterViewCreated() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes a result to the chrome client's single-file or multi-file handler by matching the
        // request codes defined there.
        if (requestCode == CustomChromeClient.REQUEST_VALUE_FILE) {
            chromeClient.onSingleFileResult(data, resultCode);
        } else if (requestCode == CustomChromeClient.REQUEST_FILE_CHOOSER) {
            chromeClient.onMultiFileResult(data, resultCode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
        // resumeTimers restarts JavaScript timers, which apply to all WebViews in the process
        // rather than just this one.
        this.webView.resumeTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent, blanked, stopped, unhooked from its clients and
        // destroyed before the reference is dropped. Setting it to null makes a second onDestroy
        // skip this block.
        if (this.webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }
}
