/*
 * A reply whose data maps into ConfigModel. The static getJsonObj parses reply text into this type
 * through the base class's generic parser.
 */
package com.zaldavex.voice.json;

import com.http.okhttp.base.ConfigModel;
import com.ixnenor.common.base.JsonRequestBase;

public class JsonRequestConfig extends JsonRequestBase {
    public static JsonRequestConfig getJsonObj(String json) { return getJsonObj(json, JsonRequestConfig.class); }

    private ConfigModel data;

    public ConfigModel getData() { return data; }
}
