/*
 * Gson target with no fields, so parsing ignores every JSON key.
 */
package com.zaldavex.live.bean;

import com.google.gson.Gson;

public class EmptyResponse {

    public static EmptyResponse fromJson(String json) {
        return new Gson().fromJson(json, EmptyResponse.class);
    }

}
