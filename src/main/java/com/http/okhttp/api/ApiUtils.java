package com.http.okhttp.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ApiUtils {
    /** An image address worth loading: not empty and not "null"; relative paths pass. */
    public static boolean isTrueUrl(String url) {
        return !TextUtils.isEmpty(url) && !"null".equals(url);
    }

    public static JSONObject getJsonObj(String json) {
        return JSON.parseObject(json);
    }
}
