package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

// Reply whose data is kept as parsed JSON (its toString() is JSON text again).
public class JsonRequest extends JsonRequestBase {
    public static JsonRequest getJsonObj(String json) { return getJsonObj(json, JsonRequest.class); }

    private Object data;

    public Object getData() { return data; }
}
