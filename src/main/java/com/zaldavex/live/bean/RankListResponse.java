/*
 * Gson-parsed ranking reply holding a code and a list of named items. The ranks list is null when
 * its key is missing from the JSON.
 */
package com.zaldavex.live.bean;

import com.google.gson.Gson;

import java.util.List;

public class RankListResponse {

    private int code;
    private List<ItemBean> ranks;

    public static RankListResponse fromJson(String json) {
        return new Gson().fromJson(json, RankListResponse.class);
    }

    public int getCode() {
        return code;
    }

    public List<ItemBean> getRanks() {
        return ranks;
    }
}
