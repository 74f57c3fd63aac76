/*
 * Static helpers for the app's screens: number formatting, URL completion and query parsing, Glide
 * image loading with different placeholders, a QMUI dialog, ShareSDK sharing, phone and word
 * checks, and signing-certificate digests. The methods keep no state of their own. isClean and
 * share read server-provided settings through ConfigModel.getInitData(), so they depend on that
 * call returning data.
 */
package com.zaldavex.voice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.OnDialogActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.http.okhttp.base.AppConfig;
import com.http.okhttp.base.ConfigModel;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class AppUtils {
    /**
     * Parses the string as a double, so a non-numeric string throws NumberFormatException, and
     * keeps two decimals. Values above 10000 are shown in units of 万. For example, "12345" gives
     * 1.2345, which becomes "1.23万". Exactly "10000" is not above the limit and gives "10000.00".
     * Formatting uses the default locale, so the decimal mark can differ.
     */
    public static String formatCount(String number) {
        Double num = Double.valueOf(number);
        String str = "";
        if (num > 10000) {
            String str1 = String.format("%.2f", num / 10000);
            str = str1 + "万";
        } else {
            str = String.format("%.2f", num);
        }
        return str;
    }


    /**
     * The context must be an Activity. It is returned cast to Activity, so any other type throws
     * ClassCastException.
     */
    public static Activity startActivityAndReturn(Context context, Class<?> toClass) {
        Intent intent = new Intent(context, toClass);
        context.startActivity(intent);
        return (Activity) context;
    }

    /**
     * Random UUID with the hyphens stripped, leaving 32 lowercase hex characters.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }


    /**
     * Builds the dialog and shows it at once, so the returned builder belongs to a dialog already
     * on screen. "退出" calls onNegativeClick and "重新登陆" calls onPositiveClick. Each button calls
     * the listener before dismissing, so the listener must not be null and its callback runs while
     * the dialog is still visible.
     */
    public static com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder showLogoutDialog(Context context, String title, String content, OnDialogActionListener listener) {
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(title).setMessage((CharSequence) content).addAction("退出", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                listener.onNegativeClick(dialog, index);
                dialog.dismiss();
            }
        }).addAction("重新登陆", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                listener.onPositiveClick(dialog, index);
                dialog.dismiss();
            }
        }).show();
        return builder;
    }

    public static String getFullUrl(String url) {
        if(url == null){
            return url;
        }
        if (!url.contains("http://") && !url.contains("https://")) {
            return AppConfig.MAIN_URL + url;
        }
        return url;
    }

    public static void loadEmptyPlaceholderImage(Context context, String url, ImageView image) {
        // The placeholder shows until the image arrives. The url goes to Glide as given; unlike
        // loadBlurredImage, it is not completed with getFullUrl.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_empty);
        Glide.with(CuckooApplication.d()).load(url).apply(requestOptions).into(image);
    }

    public static void loadImage(String url, ImageView image) {
        Glide.with(CuckooApplication.d()).load(url).into(image);
    }

    public static void loadImage(Context context, String url, ImageView image) {
        loadImage(url, image);
    }

    public static void loadRankImage(Context context, String url, ImageView image) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.week_rank_drawable_left_img);
        Glide.with(CuckooApplication.d()).load(url).apply(requestOptions).into(image);
    }

    public static void loadAvatar(Context context, String url, ImageView image) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar);
        Glide.with(CuckooApplication.d()).load(url).apply(requestOptions).into(image);
    }

    public static void loadLauncherImage(Context context, String url, ImageView image) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher);
        Glide.with(CuckooApplication.d()).load(url).apply(requestOptions).into(image);
    }

    public static void loadBackgroundImage(Context context, String url, ImageView image, int isOffline) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.no_bac);
        Glide.with(CuckooApplication.d()).load(url).apply(requestOptions).into(image);
    }

    public static void loadDefaultBackground(String url, ImageView image){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.no_bac);
        Glide.with(CuckooApplication.d()).load(url).apply(requestOptions).into(image);
    }

    /**
     * The only loader here that completes the URL through getFullUrl. It blurs with radius 10
     * after downsampling by 3, which keeps the blur cheap, and sets no placeholder.
     */
    public static void loadBlurredImage(Context context, String url, ImageView image, int isOffline) {
        Glide.with(CuckooApplication.d())
                .load(getFullUrl(url))
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(10, 3)))
                .into(image);
    }

    public static void loadImageSimple(String url, ImageView image) {
        Glide.with(CuckooApplication.d()).load(url).into(image);
    }

    /**
     * Returns false as soon as any comma-separated word from the server list appears anywhere in
     * text. The match is on substrings, so a listed word inside a longer word also counts.
     */
    public static boolean isClean(String text) {
        String[] word = ConfigModel.getInitData().getDirty_word().split(",");

        for (int i = 0; i < word.length; i++) {
            // Empty entries, from ",," or a trailing comma, must be skipped: text.contains("") is
            // always true, so an empty entry would reject every text.
            if (!word[i].isEmpty() && text.contains(word[i])) {

                return false;
            }
        }

        return true;

    }


    /**
     * Opens the URI with ACTION_VIEW. If no app handles it, startActivity throws
     * ActivityNotFoundException.
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * matches() tests the whole string: 11 digits, starting with 1, with a second digit from 3 to
     * 9. "13912345678" passes, while "12912345678", "+8613912345678" and null or empty input fail.
     */
    public static boolean isValidPhone(String phoneStr) {
        if (TextUtils.isEmpty(phoneStr)) {
            return false;
        }

        String regex = "[1][3456789]\\d{9}";
        return phoneStr.matches(regex);
    }

    /**
     * 0 and negatives such as -40 count as multiples. -30 % 20 is -10, so -30 gives false.
     */
    public static boolean isMultipleOfTwenty(int number) {
        return number % 20 == 0;
    }

    /**
     * Logs a Base64 digest of each signing certificate of com.zaldavex.voice under the tag
     * "KeyHash:". "SHA" is SHA-1, and Base64.DEFAULT appends a line break. A missing package or
     * algorithm logs nothing.
     */
    public static void printKeyHash(Context context) {
        // 打印签名的 SHA 值（Base64）
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.zaldavex.voice", PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.d("KeyHash:", android.util.Base64.encodeToString(messageDigest.digest(), android.util.Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }
    }

    /**
     * Glide is bound to the passed context here, so the request follows that context's lifecycle
     * when it is an Activity.
     */
    public static void loadHeadImage(Context context, String url, ImageView image, int isOffline) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.head_other);
        Glide.with(context).load(url).apply(requestOptions).into(image);

    }

    public static void loadPlainImage(Context context, String url, ImageView image, int isOffline) {
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(context).load(url).apply(requestOptions).into(image);
    }

    public static boolean isNotLoggedIn() {
        return !com.http.okhttp.base.SaveData.getInstance().isIsLogin();
    }

    /**
     * 获取应用签名的 SHA1 值
     */
    public static String getSignatureSha1(Context context){
        // Hashes only the first signing certificate. The result is uppercase hex pairs joined by
        // colons; for example, bytes 0x0A and 0xF3 give "0A:F3", and the 20-byte digest gives 59
        // characters. Returns null when the package info or the algorithm is unavailable.
        try {
            // 获取包管理器
            PackageManager pm = context.getPackageManager();

            // 获取当前应用的包名
            String packageName = context.getPackageName();

            // 返回包括在包中的签名信息
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);

            // 获得包的所有内容信息类
            Signature[] signatures = packageInfo.signatures;

            // 签名信息
            Signature sign = signatures[0];

            // 将签名转换为字节数组
            byte[] signBytes = sign.toByteArray();

            MessageDigest md = MessageDigest.getInstance("SHA1");

            // 签名的 SHA1 摘要
            byte[] digest = md.digest(signBytes);

            // 字符串拼接，增加可读性
            StringBuffer hexString = new StringBuffer();

            // 一个 byte 数据占一个字节，两个16进制位
            // 在这里把转化为的 16进制位的数据，拼接成字符串
            for (int i = 0; i < digest.length; i++) {
                // 转换为16进制的 String 类型的字符串
                String appendString = Integer.toHexString(0xFF & digest[i])
                        .toUpperCase(Locale.US);

                // Integer.toHexString drops leading zeros, so 0x0A gives "A". The padding keeps
                // every byte at two characters.
                if (appendString.length() == 1)
                    // 拼接字符串
                    hexString.append("0");

                hexString.append(appendString);
                hexString.append(":");
            }

            String result = hexString.toString();
            // Removes the colon appended after the last byte.
            return result.substring(0, result.length() - 1);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取Android ID
     */
    public static String getAndroidId() {

        // Settings.Secure.getString returns null when the value is absent, so callers must allow
        // for null.
        String ANDROID_ID = Settings.Secure.getString(CuckooApplication.d().getContentResolver(), Settings.Secure.ANDROID_ID);

        return ANDROID_ID;

    }

    /**
     * Shares through OnekeyShare with the title and text from the server config. ShareOnlineUrl
     * serves as both the title link and the content link, and logo is the image URL. The platform
     * is set only when non-null, and the outcome arrives through listener.
     */
    public static void share(Context context, String platform, String ShareOnlineUrl, String logo, PlatformActionListener listener) {
        final String TITLE = ConfigModel.getInitData().getShare_title();//标题
        final String TEXT = ConfigModel.getInitData().getShare_content();//描述

        OnekeyShare oks = new OnekeyShare();
        //指定分享平台
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(TITLE);

        oks.setTitleUrl(ShareOnlineUrl);

        oks.setText(TEXT);
        oks.setImageUrl(logo);
        oks.setUrl(ShareOnlineUrl);

        oks.setCallback(listener);
        //启动分享
        oks.show(context);

    }


    /**
     * 解析url的参数串
     */
    public static Map<String, String> parseQuery(String url) {
        // Pairs split on '&' and then on '='. Keys and values are not URL-decoded, and a later
        // duplicate key overwrites an earlier one. A bare key maps to "", and empty segments are
        // dropped. Anything after a second '=' is lost, so "t=a=b" gives t:"a". Example: "x?a=1&b"
        // gives {a:"1", b:""}. Without a query, the map is empty.
        Map<String, String> paramsMap = new HashMap<String, String>();
        String paramsStr = extractQuery(url);
        if (paramsStr == null)
            return paramsMap;
        String[] params = paramsStr.split("[&]");
        for (String s : params) {
            String[] split = s.split("[=]");
            if (split.length > 1) {
                paramsMap.put(split[0], split[1]);
            } else {
                if (!split[0].isEmpty())
                    paramsMap.put(split[0], "");
            }
        }
        return paramsMap;
    }

    /**
     * 取出url中"?"后面的参数串
     */
    private static String extractQuery(String url) {
        // Splits on every '?', so only the text between the first and second '?' is returned.
        // "page?" yields null because split drops the trailing empty string, and a one-character
        // url also yields null.
        url = url.trim();
        String[] split = url.split("[?]");
        if (url.length() <= 1 || !(split.length > 1) || split[1] == null) {
            return null;
        }
        return split[1];
    }

    /**
     * Codes 0, 1 and 2 map to 保密, 男 and 女; any other code returns null.
     */
    public static String getSexName(int sex){
        if(sex == 0){
            return "保密";
        }else if(sex == 1){
            return "男";
        }else if(sex == 2){
            return "女";
        }

        return null;

    }




    /** A server image path as a loadable address (relative paths get the site root). */
    public static String toImageUrl(String url) {
        return ViewUtils.toAbsoluteUrl(url);
    }
}
