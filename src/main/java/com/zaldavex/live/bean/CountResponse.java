/*
 * Holds a total and a count read from JSON by Gson, each zero when its key is absent.
 */
package com.zaldavex.live.bean;

import com.google.gson.Gson;

public class CountResponse {

    private int total;
    private int count;

    public static CountResponse fromJson(String json) {
        return new Gson().fromJson(json, CountResponse.class);
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }
}
