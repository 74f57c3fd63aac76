/*
 * A reply with code, msg and a data array of EmojDataBean, declared by hand instead of extending
 * JsonRequestBase. code is an Integer, so it is null when absent.
 */
package com.zaldavex.voice.json;

import com.zaldavex.voice.modle.EmojDataBean;
import java.util.List;

public class RoomGameJson {
    private Integer code;
    private List<EmojDataBean> data;
    private String msg;

    public Integer getCode() { return code; }
    public List<EmojDataBean> getData() { return data; }
    public String getMsg() { return msg; }
}
