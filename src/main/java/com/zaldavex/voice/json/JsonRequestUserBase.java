/*
 * A reply whose data maps into the shared UserModel, the same type JsonRequestPerfectRegisterInfo
 * uses. getJsonObj parses it.
 */
package com.zaldavex.voice.json;

import com.http.okhttp.base.UserModel;
import com.ixnenor.common.base.JsonRequestBase;

public class JsonRequestUserBase extends JsonRequestBase {
    public static JsonRequestUserBase getJsonObj(String json) { return getJsonObj(json, JsonRequestUserBase.class); }

    private UserModel data;

    public UserModel getData() { return data; }
}
