/*
 * A reply whose data object holds a single int flag, is_exceptional, which reads as 0 when the key
 * is absent.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonGetHaveRedBagBalance extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int is_exceptional;

        public int getIs_exceptional() { return is_exceptional; }
    }
}
