/*
 * A reply whose gift_list array maps to GiftBean entries. The static getJsonObj parses reply text
 * into this type through the base class.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.modle.GiftBean;
import java.util.List;

public class JsonRequestNewGiftTarget extends JsonRequestBase {
    public static JsonRequestNewGiftTarget getJsonObj(String json) { return getJsonObj(json, JsonRequestNewGiftTarget.class); }

    private List<GiftBean> gift_list;

    public List<GiftBean> getGift_list() { return gift_list; }
}
