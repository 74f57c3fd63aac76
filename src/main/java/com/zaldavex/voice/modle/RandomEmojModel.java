/*
 * A reply whose data object holds a single url string.
 */
package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;

public class RandomEmojModel extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() { return data; }

    /**
     * True only when the inherited code equals 1, so codes of 0 or -1 both count as failure.
     */
    public boolean isOk() { return getCode() == 1; }

    public static class DataBean {
        private String url;

        public String getUrl() { return url; }
    }
}
