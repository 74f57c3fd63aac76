/*
 * Shows a signed web page in a centred dialog that covers 90 percent of the screen width and 65
 * percent of its height. newInstance appends the optional uid and token and the voice_id
 * parameter, then signs the query and appends the digest as sign. onCreateView binds the views,
 * configures the WebView and loads the signed address. A timed simulation drives the progress bar
 * to 900 of 1000 and sets pageLoaded; real load progress in onLoadProgress is ignored until then.
 * Dismissing the dialog destroys the WebView.
 */
package com.zaldavex.voice.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavex.voice.R;
import com.zaldavex.voice.dialog.webview.BottomWebView;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.webview.config.JsBridge;
import com.zaldavex.voice.utils.MainThreadUtils;
import com.zaldavex.voice.webview.config.WebPageCallback;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveWebViewDialogFragment extends DialogFragment
        implements View.OnClickListener, WebPageCallback {
    @BindView(R.id.web_view)
    BottomWebView web_view;
    @BindView(R.id.close_view)
    View close_view;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    private WebChromeClient chromeClient;
    /**
     * The final address with the sign parameter included; it is set only in newInstance.
     */
    private String signedUrl;
    /**
     * Set when the simulated progress reaches 900; onLoadProgress ignores real progress until
     * then.
     */
    public boolean pageLoaded;
    /**
     * When true, the simulation goes straight on from 900 to 1000 through simulateFinalProgress;
     * callers set this public field.
     */
    public boolean autoCompleteProgress;

    /**
     * The separator depends on whether a '?' appears after the first character, so "page" becomes
     * "page?uid=7&token=t&voice_id=3". The user model is read only when requestUid is true.
     */
    public static LiveWebViewDialogFragment newInstance(
            String url, boolean cancelable, boolean requestUid, String voiceId) {
        LiveWebViewDialogFragment newFragment = new LiveWebViewDialogFragment();
        newFragment.setCancelable(cancelable);
        if (requestUid) {
            UserModel user = SaveData.getInstance().getUserInfo();
            if (url.indexOf("?") > 0) {
                url += "&uid=" + user.getId() + "&token=" + user.getToken();
            } else {
                url += "?uid=" + user.getId() + "&token=" + user.getToken();
            }
        }
        url += (url.indexOf("?") > 0 ? "&" : "?") + "voice_id=" + voiceId;
        newFragment.signedUrl = url;

        // The query is parsed from the address built so far and its entries are sorted by key.
        // Each entry with a non-empty value is written as key=value&, the key parameter is
        // appended last, and the MD5 hex digest of that text becomes sign. For
        // "page?voice_id=3&uid=7&token=t" the hashed text starts "token=t&uid=7&voice_id=3&key=".
        // The sign parameter is appended after hashing, so it is not part of its own input.
        Map<String, String> query = AppUtils.parseQuery(newFragment.signedUrl);
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(query.entrySet());

        // String.compareTo orders by UTF-16 code units, so upper-case keys sort before lower-case
        // ones and the signed order is the same however the parser orders distinct keys.
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
            return (o1.getKey()).compareTo(o2.getKey());
            }
        });
        //排序后
        Map<String, String> sortedParamMap = new LinkedHashMap<>();
        StringBuilder strB = new StringBuilder();
        for (Map.Entry<String, String> item : infoIds) {
            sortedParamMap.put(item.getKey(), item.getValue());
            // A parameter with an empty value is left out of the signed text but stays in the
            // address.
            if (!TextUtils.isEmpty(item.getValue())) {
                strB.append(item.getKey()+"="+item.getValue()+"&");
            }
        }
        strB.append("key=YOUR_SIGN_KEY");
        String sign = com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(strB.toString());
        // The voice_id step always adds a '?', so this takes the '&' branch unless the original
        // address began with '?' at position 0.
        if (newFragment.signedUrl.indexOf("?") > 0) {
            newFragment.signedUrl += "&sign="+sign;
        } else {
            newFragment.signedUrl += "?sign="+sign;
        }

        // the token is masked so it does not end up in the log
        com.blankj.utilcode.util.LogUtils.e("打泡泡", newFragment.signedUrl.replaceAll("token=[^&]*", "token=***"));
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding must precede setupWebView and loadUrl because both read the bound fields;
        // applying the settings first means the first request runs with JavaScript and the bridge
        // in place.
        View rootView = inflater.inflate(R.layout.webview_dialog_fragment, null);
        ButterKnife.bind(this, rootView);
        setupWebView(rootView);
        loadUrl();
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Width and height are scaled and then truncated to int: on a 1080 by 2340 screen the
        // window is 972 by 1521. It is centred and enters with the bottom-to-top animation. The
        // layout is set here and inflated again in onCreateView.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(R.layout.webview_dialog_fragment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.9);
        lp.height = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenHeight()  * 0.65);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    public void loadUrl() {
        // the token is masked so it does not end up in the log
        com.blankj.utilcode.util.LogUtils.d("===>mUrl:" + String.valueOf(this.signedUrl).replaceAll("token=[^&]*", "token=***"));
        web_view.loadUrl(this.signedUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_view:
                dismiss();
                break;
        }
    }

    /**
     * JavaScript and DOM storage are turned on, and zoom works by gesture without on-screen
     * buttons. A JsBridge is exposed to page scripts as JavaScriptInterface, and on API 21 and
     * later mixed content runs in compatibility mode.
     */
    private void setupWebView(View rootView) {
        close_view.setOnClickListener(this);
        // Colour 0 is fully transparent, so the dialog's transparent theme shows through until the
        // page paints.
        web_view.setBackgroundColor(0);
        mProgressBar.setVisibility(View.VISIBLE);
        WebSettings setting = web_view.getSettings();
        setting.setLoadWithOverviewMode(false);
        setting.setSaveFormData(true);//自动保存保存表单数据
        setting.setSupportZoom(true);//缩放
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setAppCacheEnabled(false);//缓存
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式
        setting.setUseWideViewPort(true);
        setting.setJavaScriptEnabled(true);//开启javascript支持
        setting.setBlockNetworkImage(false);
        setting.setDomStorageEnabled(true);//打开本地缓存提供JS调用
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setSupportMultipleWindows(true);
        web_view.addJavascriptInterface(new JsBridge(), "JavaScriptInterface");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        chromeClient = new WebChromeClient();
        web_view.setWebChromeClient(chromeClient);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MainThreadUtils.runOnUiThread(() -> {
                    scrollToBottom();
                });
            }

            private void scrollToBottom() {
                web_view.scrollTo(0, web_view.getComputeVerticalScrollRange());
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // After destroy, any further call on web_view acts on a released view.
        super.onDismiss(dialog);
        web_view.destroy();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUnhandledUrl() {
        simulateProgress();
    }

    @Override
    public void hideProgress() {
        web_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageError() {
        web_view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClose() {
    }

    /**
     * Real progress from 0 to 100 is scaled by 10 to the bar's 0 to 1000 range, and only values
     * above 900 are applied. For example, 80 becomes 800 and is dropped, while 100 becomes 1000
     * and hides the bar.
     */
    @Override
    public void onLoadProgress(int newProgress) {
        if (!pageLoaded) {
            return;
        }
        newProgress *= 10;
        if (newProgress > 900) {
            mProgressBar.setProgress(newProgress);
            if (newProgress == 1000) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Attaches click handlers to every img element (src and has_link go to
     * window.injectedObject.imageClick) and every a element (type and item_pk go to
     * window.injectedObject.textClick) that exists when the scripts run.
     */
    @Override
    public void initTopBar() {
        web_view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++)" +
                "{" +
                "objs[i].onclick=function()" +
                "{" +
                "window.injectedObject.imageClick(this.getAttribute(\"src\"),this.getAttribute(\"has_link\"));" +
                "}" +
                "}" +
                "})()");
        web_view.loadUrl("javascript:(function(){" +
                "var objs =document.getElementsByTagName(\"a\");" +
                "for(var i=0;i<objs.length;i++)" +
                "{" +
                "objs[i].onclick=function()" +
                "{" +
                "window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));" +
                "}" +
                "}" +
                "})()");
    }

    /**
     * Queues 900 tasks at once, the n-th setting progress n after 2n ms, so the bar reaches 900
     * after about 1.8 seconds. That last task sets pageLoaded and may chain into
     * simulateFinalProgress.
     */
    public void simulateProgress() {
        for (int i = 0; i < 900; i++) {
            int finalI = i + 1;
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(finalI);
                    if (finalI == 900) {
                        pageLoaded = true;
                        if (autoCompleteProgress) {
                            simulateFinalProgress();
                        }
                    }
                }
            }, finalI * 2);
        }
    }

    /**
     * Queues values 901 through 1001 with delays of twice each value in ms from this call; the bar
     * is hidden at 1000.
     */
    public void simulateFinalProgress() {
        for (int i = 900; i <= 1000; i++) {
            int finalI = i + 1;
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(finalI);
                    if (finalI == 1000) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }, finalI * 2);
        }
    }
}
