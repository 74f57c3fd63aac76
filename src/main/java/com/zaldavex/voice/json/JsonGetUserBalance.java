/*
 * A reply whose data holds the coin balance as a string and an int is_password flag. The coin text
 * must be parsed before any arithmetic.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonGetUserBalance extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int is_password;
        private String coin;

        public int getIs_password() { return is_password; }
        public String getCoin() { return coin; }
    }
}
