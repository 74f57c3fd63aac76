/*
 * Gson-parsed reply with a single status integer, which is zero when the key is absent.
 */
package com.zaldavex.live.bean;

import com.google.gson.Gson;

public class StatusResponse {

    private int status;

    public static StatusResponse fromJson(String json) {
        return new Gson().fromJson(json, StatusResponse.class);
    }

    public int getStatus() {
        return status;
    }
}
