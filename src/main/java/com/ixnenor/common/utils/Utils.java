package com.ixnenor.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldavex.voice.utils.AppUtils;

/** Image and text helpers of the common module. */
public class Utils {
    public static void loadHttpImg(String url, ImageView view) {
        loadHttpImg(view.getContext(), url, view);
    }

    public static void loadHttpImg(Context context, String url, ImageView view) {
        Glide.with(context).load(getCompleteImgUrl(url)).into(view);
    }

    public static String getCompleteImgUrl(String url) {
        return AppUtils.getFullUrl(url);
    }

    /** True when the text holds no dirty word. */
    public static boolean dirtyWordFilter(String text) {
        return AppUtils.isClean(text);
    }
}
