/*
 * A reply whose data maps into the editable-profile UserData from jsonmodle. getJsonObj parses
 * reply text into it.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.json.jsonmodle.UserData;

public class JsonRequestUser extends JsonRequestBase {
    public static JsonRequestUser getJsonObj(String json) { return getJsonObj(json, JsonRequestUser.class); }

    private UserData data;

    public UserData getData() { return data; }
}
