/*
 * A reply whose data array maps to AboutAndFans entries. The static getJsonObj parses reply text
 * into this type through the base class.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.json.jsonmodle.AboutAndFans;
import java.util.List;

public class JsonAboutFans extends JsonRequestBase {
    public static JsonAboutFans getJsonObj(String json) { return getJsonObj(json, JsonAboutFans.class); }

    private List<AboutAndFans> data;

    public List<AboutAndFans> getData() { return data; }
}
