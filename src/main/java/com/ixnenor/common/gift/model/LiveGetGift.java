/*
 * Reply whose data is a list of GiftModel; objectFromData parses a full JSON string with a fresh
 * Gson.
 */
package com.ixnenor.common.gift.model;

import com.google.gson.Gson;
import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class LiveGetGift extends JsonRequestBase {
    public static LiveGetGift objectFromData(String str) { return new Gson().fromJson(str, LiveGetGift.class); }

    private List<GiftModel> data;

    public List<GiftModel> getData() { return data; }
}
