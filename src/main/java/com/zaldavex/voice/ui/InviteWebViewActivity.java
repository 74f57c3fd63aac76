/*
 * Shows one web page in a WebView, taking the address, a title and a flag from the launching
 * Intent and, when the flag is set, appending the stored user's id and token as query parameters.
 * initListeners finds the views and configures the WebView, and initView then builds the URL and
 * loads it, so initView depends on initListeners having run first. The chrome and web clients are
 * both given this activity, and the WebPageCallback methods it implements toggle the progress bar,
 * the WebView and the fullscreen container, and inject click handlers that forward image and link
 * taps to the JsBridge. Back presses close the chrome client's custom view first, then walk the
 * page history, then close the activity.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.webview.config.JsBridge;
import com.zaldavex.voice.webview.config.FullscreenHolder;
import com.zaldavex.voice.webview.config.InviteChromeClient;
import com.zaldavex.voice.webview.config.InviteWebViewClient;
import com.zaldavex.voice.webview.config.WebPageCallback;
import com.zaldavex.voice.webview.config.WebViewChromeClient;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Activity用来加载显示web url
 */
public class InviteWebViewActivity extends BaseActivity
        implements View.OnClickListener, WebPageCallback{


    private WebView webView;
    private String url;
    private String pageTitle;
    /**
     * Starts as the layout's video_fullView container and is replaced by a new FullscreenHolder
     * each time fullViewAddView runs; onClose, showProgress and onDestroy act on whichever
     * container is current.
     */
    private FrameLayout fullViewContainer;
    /**
     * Becomes true once animateLoadingProgress has stepped the bar to 900; until then
     * onLoadProgress ignores every progress value it is given.
     */
    public boolean progressFinished;
    /**
     * Read when the 900-step animation ends; if it is true at that moment, the bar is animated on
     * to completion.
     */
    public boolean animateEndPending;
    private InviteChromeClient chromeClient;

    @BindView(R.id.title)
    TextView titleView;
    private boolean needToken;
    private ProgressBar progressBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_invite;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        progressBar = findViewById(R.id.pb_progress);
        webView = findViewById(R.id.webview_detail);
        fullViewContainer = findViewById(R.id.video_fullView);

        initWebSettings();
    }

    @Override
    protected void initEvents() {
        setTitleText("详情");
    }

    @Override
    protected void initView() {
        parseIntent();
        // url may already carry the uid and token that parseIntent appended.
        webView.loadUrl(url);
    }
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            pageTitle = intent.getStringExtra("title");
            needToken = intent.getBooleanExtra("is_token", false);
            if (needToken) {
                UserModel userInfo = SaveData.getInstance().getUserInfo();
                if (url.indexOf("?")>0) {
                    url = url + "&uid=" + userInfo.getId() + "&token=" + userInfo.getToken();
                }else {
                    url = url + "?uid=" + userInfo.getId() + "&token=" + userInfo.getToken();
                }
            }
        }
    }

    private void initWebSettings() {
        // The bar is shown before any page starts loading; hideLoading, onLoadProgress and
        // animateProgressToComplete are what hide it again.
        progressBar.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);//是否设置缩放
        settings.setBuiltInZoomControls(true);//是否设置缩放
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        //支持JS
        settings.setJavaScriptEnabled(true);
        // 不阻止加载网络图片
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        //设置适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置WebView是否支持多窗口
        settings.setSupportMultipleWindows(true);
        // JsBridge is registered under two names; the scripts injected by initTopBar call only the
        // "injectedObject" one, which is built with this activity.
        webView.addJavascriptInterface(new JsBridge(), "JavaScriptInterface");
        //5.0以上以兼容模式加载http和https混合的页面(仅允许图片等被动内容,5.0之后默认禁止载入)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Renders page text at 80 percent of its normal size.
        settings.setTextZoom(80);
        chromeClient = new InviteChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.addJavascriptInterface(new JsBridge(this), "injectedObject");
        webView.setWebViewClient(
                new InviteWebViewClient(this)
        );
    }
    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUnhandledUrl() {
        animateLoadingProgress();
    }

    @Override
    public void hideProgress() {
        webView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onPageError() {
        webView.setVisibility(View.INVISIBLE);
    }
    public void fullViewAddView(View view) {
        // The decor view is cast to FrameLayout so the holder can be laid over the whole window,
        // on top of the activity's own layout.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullViewContainer = new FullscreenHolder(this);
        fullViewContainer.addView(view);
        decor.addView(fullViewContainer);
    }

    @Override
    public void onClose() {
        fullViewContainer.setVisibility(View.VISIBLE);
    }
    @Override
    public void showProgress() {
        fullViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoadProgress(int progress) {
        // A progress value is scaled by 10 to the 0 to 1000 scale the animations use, and applied
        // only after the 900-step animation has finished and only above 900. For example 95 gives
        // 950, and 100 gives 1000, which also hides the bar.
        if (progressFinished) {
            int newProgress = progress * 10;
            if (newProgress > 900) {
                progressBar.setProgress(newProgress);
                if (newProgress == 1000) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initTopBar() {
        // Overwrites the onclick of every img element currently in the page, so that a tap calls
        // injectedObject.imageClick with the image's src and has_link attributes; elements added
        // to the page later are not covered.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++)" +
                "{"
                + "objs[i].onclick=function()" +
                "{"
                + "window.injectedObject.imageClick(this.getAttribute(\"src\"),this.getAttribute(\"has_link\"));" +
                "}" +
                "}" +
                "})()");
        // Does the same for every a element, passing its type and item_pk attributes to
        // injectedObject.textClick; assigning onclick replaces any handler the page had set
        // through that property.
        webView.loadUrl("javascript:(function(){" +
                "var objs =document.getElementsByTagName(\"a\");" +
                "for(var i=0;i<objs.length;i++)" +
                "{"
                + "objs[i].onclick=function()" +
                "{"
                + "window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));" +
                "}" +
                "}" +
                "})()");
    }

    /**
     * Posts 900 runnables, step n at 2n milliseconds, so the bar climbs from 1 to 900 over about
     * 1.8 seconds whatever the page is really doing. The last step sets progressFinished and, if
     * animateEndPending is already true, chains into animateProgressToComplete.
     */
    public void animateLoadingProgress() {
        for (int i = 0; i < 900; i++) {
            final int progress = i + 1;
            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(progress);
                    if (progress == 900) {
                        progressFinished =true;
                        if (animateEndPending) {
                            animateProgressToComplete();
                        }
                    }
                }
            }, progress * 2);
        }
    }

    /**
     * Posts the values 901 to 1001, each delayed by twice its value in milliseconds, so they land
     * about 1.8 to 2 seconds after the call; the bar is hidden when the 1000 step runs.
     */
    public void animateProgressToComplete() {
        for (int i = 900; i <=1000; i++) {
            final int progress = i + 1;
            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(progress);
                    if (progress == 1000) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, progress * 2);
        }
    }

    public FrameLayout getFullViewContainer() {
        return fullViewContainer;
    }

    /**
     * Closes the custom fullscreen view through the chrome client, then forces the screen back to
     * portrait.
     */
    public void exitCustomView() {
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // File-chooser results are handed to the chrome client and split by request code into its
        // single-file and multiple-file paths; other request codes are ignored here.
        if (requestCode == WebViewChromeClient.FIRST_REQUEST_CODE) {
            chromeClient.onSingleFileResult(intent, resultCode);
        } else if (requestCode == WebViewChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            chromeClient.onMultipleFilesResult(intent, resultCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key's result comes from handleBackPress, so the key is consumed while
                // there is a custom view or page history to go back through; other keys return
                // false.
                return handleBackPress();
            default:
                return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers restarts JavaScript timers for every WebView in the process, not only this
        // one.
        webView.resumeTimers();
        // Portrait is enforced on each resume unless landscape has been requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fullViewContainer.removeAllViews();
        if (webView != null) {
            // The WebView is detached from its parent and its clients are cleared before destroy,
            // and the field is nulled so that the null check guards any later pass.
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

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    @OnClick({R.id.title_back, R.id.btn_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                // Opens another page titled "我的收益" at the share_withdrawal_url from the app
                // config, passing true for openWebPage's boolean argument.
                WebViewActivity.openWebPage(this, true, "我的收益", ConfigModel.getInitData().getApp_h5().getShare_withdrawal_url());
                break;
            case R.id.title_back:
                handleBackPress();
                break;
        }
    }

    private boolean handleBackPress() {
        // Order matters: the custom view is closed first, then the page history is walked, and
        // only when neither applies is the page blanked and the activity finished, returning
        // false.
        if (chromeClient.isCustomViewShowing()) {
            exitCustomView();
            return true;
        } else if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            webView.loadUrl("about:blank");
            finish();
            return false;
        }
    }

    @Override
    protected Context getContext() {
        return this;
    }

}
