/*
 * A reply with one TargetUserData object under data, the single-user form of JsonRequestsTarget's
 * list. getJsonObj parses it.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;

public class JsonRequestTarget extends JsonRequestBase {
    public static JsonRequestTarget getJsonObj(String json) { return getJsonObj(json, JsonRequestTarget.class); }

    private TargetUserData data;

    public TargetUserData getData() { return data; }
}
