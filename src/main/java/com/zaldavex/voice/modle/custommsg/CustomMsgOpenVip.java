/*
 * VIP announcement message: base fields plus a vip_info object holding one send_msg line.
 */
package com.zaldavex.voice.modle.custommsg;

import java.io.Serializable;

// "Opened VIP" banner.
public class CustomMsgOpenVip extends CustomMsg {
    /**
     * No constructor sets type here, so it stays 0 until setType or parsed JSON sets it.
     */
    private VipInfo vip_info;

    public VipInfo getVip_info() { return vip_info; }
    public void setVip_info(VipInfo vip_info) { this.vip_info = vip_info; }

    public static class VipInfo implements Serializable {
        private String send_msg;

        public String getSend_msg() { return send_msg; }
        public void setSend_msg(String send_msg) { this.send_msg = send_msg; }
    }
}
