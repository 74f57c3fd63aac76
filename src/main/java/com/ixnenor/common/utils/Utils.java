/*
 * Completes relative image paths against the server base url before loading them, and checks text
 * against the configured comma-separated word list.
 */
package com.ixnenor.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.http.okhttp.base.AppConfig;
import com.http.okhttp.base.ConfigModel;

/** Image and text helpers of the common module. */
public class Utils {
    public static void loadHttpImg(String url, ImageView view) {
        loadHttpImg(view.getContext(), url, view);
    }

    public static void loadHttpImg(Context context, String url, ImageView view) {
        Glide.with(context).load(getCompleteImgUrl(url)).into(view);
    }

    public static String getCompleteImgUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // Joined with no added slash: "/a.png" becomes MAIN_URL + "/a.png".
        return AppConfig.MAIN_URL + url;
    }

    /** True when the text holds no dirty word. */
    public static boolean dirtyWordFilter(String text) {
        for (String word : ConfigModel.getInitData().getDirty_word().split(",")) {
            // Empty entries from ",," or a trailing comma are skipped; the match is a
            // case-sensitive substring test, so the list "foo,bar" rejects "xbarx".
            if (!word.isEmpty() && text.contains(word)) {
                return false;
            }
        }
        return true;
    }
}
