package com.ixnenor.common.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

// Reply wrapper: code (1 = success) and msg; getJsonObj parses a reply into the given wrapper class.
public class JsonRequestBase {
    private int code;
    private String msg;

    public static <T extends JsonRequestBase> T getJsonObj(String json, Class<T> cls) {
        return JSON.parseObject(json, cls, Feature.SupportNonPublicField);
    }

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
