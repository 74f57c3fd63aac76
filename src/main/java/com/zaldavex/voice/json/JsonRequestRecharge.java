/*
 * A reply with a pay object whose four values, is_wap included, are all kept as strings. is_wap
 * therefore has to be compared as text, not as a number.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonRequestRecharge extends JsonRequestBase {
    private PayBean pay;

    public PayBean getPay() { return pay; }

    public static class PayBean {
        private String is_wap;
        private String post_url;
        private String type;
        private String pay_info;

        public String getIs_wap() { return is_wap; }
        public String getPost_url() { return post_url; }
        public String getType() { return type; }
        public String getPay_info() { return pay_info; }
    }
}
