/*
 * Routes links clicked in the invite page's WebView before the WebView loads them. Checks run in a
 * fixed order, and the first match wins. A "scheme" query parameter is opened as an external deep
 * link, a wallet link goes to the payment launcher, and an invite_share link opens the share
 * dialog. Youku pages, phone, SMS and mail links are handed to other apps, and any other URL is
 * reported to the listener and left to the WebView. When a page finishes, the loading indicator is
 * hidden now or flagged on the activity as pending. Query strings are split by two small parsers
 * that drop malformed pairs.
 */
package com.zaldavex.voice.webview.config;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldavex.voice.alipay.AlipayLauncher;
import com.zaldavex.voice.dialog.ShareDialog;
import com.zaldavex.voice.ui.InviteWebViewActivity;
import com.http.okhttp.base.AppConfig;
import com.http.okhttp.base.SaveData;
import com.library.common.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.TreeMap;

public class InviteWebViewClient extends WebViewClient {

    private WebPageCallback listener;
    private InviteWebViewActivity activity;

    public InviteWebViewClient(WebPageCallback listener) {
        this.listener = listener;
        // The listener must be an InviteWebViewActivity, since the activity's fields and the
        // dialogs and launchers need it; anything else throws ClassCastException.
        activity = ((InviteWebViewActivity) listener);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Any URL containing the text "scheme" is tried first. If no usable scheme parameter is
        // found, it falls through to the other checks.
        if (url.contains("scheme")){
            if (handleSchemeUrl(url)) {
                return true;
            }
        }
        //支付宝 wallet://open_native
        if (url.contains("wallet://open_native")) {
            String data = url.substring("wallet://open_native?".length());
            AlipayLauncher alipayLauncher = new AlipayLauncher(activity);
            alipayLauncher.pay(data);
            return true;
        }
        if (url.contains("invite_share")) {
            ShareDialog shareDialog = new ShareDialog(activity);
            // setShareUrl gets the user's avatar, and setShareTitle gets a download address
            // carrying the user's id as invite_code.
            shareDialog.setShareUrl(SaveData.getInstance().getUserInfo().getAvatar());
            shareDialog.setShareTitle(AppConfig.MAIN_URL+"/mapi/public/index.php/api/download_api/index?invite_code="+ SaveData.getInstance().getId());
            shareDialog.show();
            return true;
        }

        if (url.startsWith("http://v.youku.com/")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }

        // 处理拨打电话、发送邮件和发送短信
        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
            // A missing handler app is swallowed, but true is still returned so the WebView never
            // tries to load these schemes itself.
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // do nothing.
            }
            return true;
        }
        // 未做处理，交给InviteWebViewActivity处理
        listener.onUnhandledUrl();
        // Returning false lets the WebView load the URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // If the activity's progress has not finished, animateEndPending is set on the activity
        // instead of hiding the indicator now.
        if (activity.progressFinished) {
            listener.hideLoading();
        } else {
            activity.animateEndPending = true;
        }
        // With no network, loading is hidden regardless of the progress state.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            listener.hideLoading();
        }

        listener.initTopBar();
        super.onPageFinished(view, url);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // A jump of more than 7 in one step resets the initial scale to the ratio in percent. For
        // example, old 1.0 and new 9.0 give a difference of 8, so the initial scale becomes
        // (int)(1/9*100) = 11.
        if (newScale - oldScale > 7) {
            view.setInitialScale((int) (oldScale / newScale * 100));
        }
    }

    private boolean handleSchemeUrl(String url){
        UrlParts parts = parseUrl(url);
        String query = parts.query;
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        TreeMap<String, String> queryMap = parseQuery(query);
        if (!queryMap.containsKey("scheme")) {
            return false;
        }
        String schemeUrl = queryMap.get("scheme");
        try {
            // If decoding throws, the still-encoded value is used as it is.
            schemeUrl = URLDecoder.decode(schemeUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Intent schemeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
            schemeIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            schemeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(schemeIntent, 0);
            // Returns true once the intent is built, even when no app resolves it. In that case
            // nothing starts and the link is still treated as handled. Only an exception here
            // falls through to false.
            boolean isValid = activities.size() > 0;
            if (isValid) {
                activity.startActivityIfNeeded(schemeIntent,-1);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static class UrlParts {
        public String url;
        public String query;
    }

    private static UrlParts parseUrl(String url) {
        UrlParts parts = new UrlParts();
        // Without "?", the whole string becomes url, with an empty query.
        if (!url.contains("?")) {
            parts.url = url;
            parts.query = "";
            return parts;
        }
        String query = url.substring((url.indexOf("?") + 1));
        parts.url = url.substring(0, url.indexOf("?"));
        String[] queryArrays = query.split("&");
        StringBuilder encodeQuery = new StringBuilder();
        for (String array : queryArrays) {
            // split("=") drops trailing empty strings, so only pairs that split into exactly two
            // parts survive. For example "a=1&b&c=&d=2=3" keeps only "a=1": "b" and "c=" give one
            // part and "d=2=3" gives three.
            String key = array.split("=").length == 2 ? array.split("=")[0] : null;
            if (null == key) {
                continue;
            }
            encodeQuery.append(array).append("&");
        }
        if (encodeQuery.length() > 0) {
            // 删除最后的&
            encodeQuery.deleteCharAt(encodeQuery.length() - 1);
        }
        parts.query = encodeQuery.toString();
        return parts;
    }

    private static TreeMap<String, String> parseQuery(String query) {
        TreeMap<String, String> ret = new TreeMap<String, String>();
        if (TextUtils.isEmpty(query)) {
            return ret;
        }
        String[] kvs = query.split("&");
        for (String kv : kvs) {
            String[] pairs = kv.split("=");
            // Pairs with three or more parts keep only their second part. A repeated key keeps the
            // later value, because put overwrites.
            if (pairs.length >= 2) {
                ret.put(pairs[0], pairs[1]);
            }
        }
        return ret;
    }
}
