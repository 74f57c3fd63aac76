/*
 * Intercepts URL loads in a WebView and sends special links to native actions, leaving the rest to
 * load in the page. A wallet link starts a recharge request, and the reply picks a web page,
 * Alipay or another payer. Other markers open a share dialog, copy text to the clipboard, or hand
 * the URL to an external app. The host passed to the constructor acts as the WebPageCallback and
 * also as the WebViewActivity used for dialogs, intents and the loading flags in onPageFinished.
 * Branches are tested in order and the first match wins.
 */
package com.zaldavex.voice.webview.config;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.alipay.AlipayLauncher;
import com.zaldavex.voice.dialog.ShareDialog;
import com.zaldavex.voice.json.JsonRequestRecharge;
import com.zaldavex.voice.payment.OtherPayer;
import com.zaldavex.voice.ui.WebViewActivity;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ClipboardUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.AppConfig;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.library.common.utils.CommonUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WebPageClient extends WebViewClient {
    private WebPageCallback callback;
    private WebViewActivity activity;

    public WebPageClient(WebPageCallback callback) {
        this.callback = callback;
        // The callback is cast to WebViewActivity, so any other WebPageCallback implementation
        // fails here with ClassCastException.
        activity = (WebViewActivity) callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) return false;
        // This uses contains rather than startsWith, so the marker anywhere in the URL selects
        // this branch.
        if (url.contains("wallet://open_native")){
            LogUtils.d("=====>url"+url);
            // pay_info is only logged; the request uses the id and pay_type parameters read below.
            String pay_info = url.substring("wallet://open_native?".length());
            LogUtils.d("=====>pay_info"+pay_info);
            // Missing or blank parameters fall back to "0" for id and "1" for pay_type.
            String payId = getUrlParam(url,"id","0");
            String payType = getUrlParam(url,"pay_type","1");
            // The request runs asynchronously with the stored user id and token. True is returned
            // at once, so the WebView never loads the wallet URL itself.
            Api.doRequestCharge(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), payId, payType, new JsonCallback() {
                @Override
                public Context getContextToJson() {
                    return null;
                }

                @Override
                public void onSuccess(String t, Call call, Response response) {
                    JsonRequestRecharge jsonUserInfo= (JsonRequestRecharge) JsonRequestBase.getJsonObj(t, JsonRequestRecharge.class);
                    // Code 1 passes the parsed reply to handleRecharge; any other code shows the
                    // server message as a short toast.
                    if (jsonUserInfo.getCode() == 1) {
                       handleRecharge(jsonUserInfo);
                    } else {
                        ToastUtils.showShort(jsonUserInfo.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
            return true;
        }else if (url.contains("invite_share")){
            // The dialog gets the current user's avatar as its share URL, and as its title a
            // download address whose invite_code is the user's id.
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.setShareUrl(SaveData.getInstance().getUserInfo().getAvatar());
            shareDialog.setShareTitle(AppConfig.MAIN_URL + "/mapi/public/index.php/api/download_api/index?invite_code=" + SaveData.getInstance().getId());
            shareDialog.show();
            return true;
        }else if (url.contains("bogo://voice?link=")){
            String content = url.substring("bogo://voice?link=".length());
            ClipboardUtils.copyToClipboard(content);
            return true;
        } else if (url.startsWith("http://v.youku.com/")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            activity.startActivity(intent);
            return true;
        } else if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
            // When no app handles the scheme, the exception is caught and true is still returned,
            // so the WebView never tries to load tel, sms or mailto itself.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return true;
            }
        } else {
            // Every other URL is reported to the callback, and false lets the WebView load it in
            // place.
            callback.onUnhandledUrl();
            return false;
        }
    }

    /**
     * is_wap equal to 1 opens post_url through AppUtils.openUrl. Otherwise type 1 passes pay_info
     * as a string to Alipay, and any other type parses pay_info as JSON for OtherPayer.
     */
    private void handleRecharge(JsonRequestRecharge jsonRequestRecharge) {
        if (NumberUtils.toInt((Object) jsonRequestRecharge.getPay().getIs_wap()) == 1) {
            AppUtils.openUrl(activity, jsonRequestRecharge.getPay().getPost_url());
        } else {
            if (NumberUtils.toInt((Object) jsonRequestRecharge.getPay().getType()) == 1) {
                AlipayLauncher alipayLauncher = new AlipayLauncher(activity);
                alipayLauncher.pay(jsonRequestRecharge.getPay().getPay_info());
            } else {
                OtherPayer otherPayer = new OtherPayer(activity);
                JSONObject json = JSON.parseObject(jsonRequestRecharge.getPay().getPay_info());
                otherPayer.pay(json);
            }
        }
    }


    /**
     * @param url 全路径地址
     * @param arg 需要找的参数名
     */
    public static String getUrlParam(String url, String arg, String def) {
        String para = null;
        String tempUrl;
        int i;
        try {
            tempUrl = URLDecoder.decode(url, "utf-8");
            i = tempUrl.indexOf('?');
            if (-1 != i) {
                Map<String, String> params = new HashMap<String, String>();
                tempUrl = tempUrl.substring(tempUrl.indexOf("?") + 1);
                String[] arr = tempUrl.split("&");
                for (int i1 = 0; i1 < arr.length; i1++) {
                    if (arr[i1].indexOf("=") < 0) continue;
                    String key = arr[i1].substring(0, arr[i1].indexOf("="));
                    String value = arr[i1].substring(arr[i1].indexOf("=") + 1);
                    if (key.equals(arg)) {
                        if (value != null && !"".equals(value.trim())) {
                            return value;
                        }
                        return def;
                    }
                    params.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // If the activity's progressFinished flag is already set, loading is hidden now; otherwise
        // pageFinished is recorded on the activity instead.
        if (activity.progressFinished) {
            callback.hideLoading();
        } else {
            activity.pageFinished = true;
        }
        // Without a network connection, loading is hidden whatever the flags say.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            callback.hideLoading();
        }
        callback.initTopBar();
        super.onPageFinished(view, url);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // A zoom jump larger than 7.0 in one change resets the initial scale to old/new as a
        // percentage: going from 1.0 to 9.0 gives (1/9)*100, truncated to 11.
        float threshold=7.0f;
        if(newScale-oldScale> threshold){
            view.setInitialScale((int) ((oldScale / newScale) * 100));
        }
    }
}
