/*
 * Gson wrapper holding only a PkInfo, which is null when the JSON lacks that key.
 */
package com.zaldavex.live.bean;

import com.google.gson.Gson;

public class PkInfoResponse {

    private PkInfo pkInfo;

    public PkInfo getPkInfo() {
        return pkInfo;
    }

    public static PkInfoResponse fromJson(String json) {
        return new Gson().fromJson(json, PkInfoResponse.class);
    }

}
