/*
 * A reply with three top-level values: the is_binding_mobile int, the mobile string and the
 * is_auth int. Both ints read 0 when absent, and getJsonObj parses the reply through the base
 * class.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonRequestIsBindMobile extends JsonRequestBase {
    public static JsonRequestIsBindMobile getJsonObj(String json) { return getJsonObj(json, JsonRequestIsBindMobile.class); }

    private int is_binding_mobile;
    private String mobile;
    private int is_auth;

    public int getIs_binding_mobile() { return is_binding_mobile; }
    public String getMobile() { return mobile; }
    public int getIs_auth() { return is_auth; }
}
