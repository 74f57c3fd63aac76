/*
 * The outer class has no fields of its own; its nested PayListBean holds one pay_name.
 */
package com.zaldavex.voice.modle;

public class RechargeVipBean {

    public static class PayListBean {
        private String pay_name;

        public String getPay_name() { return pay_name; }
    }
}
