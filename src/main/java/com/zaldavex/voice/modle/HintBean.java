/*
 * get has fastjson parse a JSON string into code, msg and type strings. The setters allow building
 * or adjusting a result by hand.
 */
package com.zaldavex.voice.modle;

import com.alibaba.fastjson.JSON;

// Result of a room-admin action; ok = code "1".
public class HintBean {
    private String code;
    private String msg;
    private String type;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public static HintBean get(String json) { return JSON.parseObject(json, HintBean.class); }

    /**
     * Compares with the literal first, so a missing code gives false instead of throwing.
     */
    public boolean isOk() { return "1".equals(code); }
}
