/*
 * A plain holder of one stored pair. JsonDataManage writes only key and val, and the rows that
 * getData returns have id left null.
 */
package com.http.okhttp.greendao;

/**
 * One key/value row of JsonDataManage; val holds JSON text.
 */
public class JsonData {
    private Long id;
    private String key;
    private String val;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
