/*
 * A reply whose data object carries two strings, token and domain. Both can only be read, since
 * there are no setters.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonDoRequestGetOssInfo extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String token;
        private String domain;

        public String getToken() { return token; }
        public String getDomain() { return domain; }
    }
}
