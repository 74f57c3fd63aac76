/*
 * Adds a coin amount as text to JsonRequestDoPrivateSendGif and parses a reply string with a fresh
 * Gson.
 */
package com.ixnenor.common.gift.model;

import com.google.gson.Gson;

public class LiveSendGiftBackBean extends JsonRequestDoPrivateSendGif {
    public static LiveSendGiftBackBean objectFromData(String str) { return new Gson().fromJson(str, LiveSendGiftBackBean.class); }

    private String coin;

    public String getCoin() { return coin; }
}
