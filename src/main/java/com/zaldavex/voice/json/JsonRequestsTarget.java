/*
 * A reply whose data array maps to TargetUserData. RecommendFragment parses its reply with
 * getJsonObj and passes getData() to the list.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import java.util.List;

public class JsonRequestsTarget extends JsonRequestBase {
    public static JsonRequestsTarget getJsonObj(String json) { return getJsonObj(json, JsonRequestsTarget.class); }

    private List<TargetUserData> data;

    public List<TargetUserData> getData() { return data; }
}
