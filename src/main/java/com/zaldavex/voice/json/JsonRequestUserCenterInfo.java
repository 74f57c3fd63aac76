/*
 * A reply whose data maps into UserCenterData. The static getJsonObj parses reply text into that
 * type through the base class.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.json.jsonmodle.UserCenterData;

public class JsonRequestUserCenterInfo extends JsonRequestBase {
    public static JsonRequestUserCenterInfo getJsonObj(String json) { return getJsonObj(json, JsonRequestUserCenterInfo.class); }

    private UserCenterData data;

    public UserCenterData getData() { return data; }
}
