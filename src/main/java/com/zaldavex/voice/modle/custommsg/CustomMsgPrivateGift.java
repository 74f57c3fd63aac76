/*
 * Private gift message: base fields plus the sender's and receiver's message lines, from_score and
 * to_ticket, the target user id and the gift's icon, prop_svga and count, all as strings. The
 * constructor stamps its type, and fillData copies the matching fields of a LiveGiftToBean, so
 * that bean can be turned into this message.
 */
package com.zaldavex.voice.modle.custommsg;

import com.ixnenor.common.gift.model.LiveGiftToBean;

// IM type 23 (C2C): gift in private chat; read back as LiveGiftToBean.
public class CustomMsgPrivateGift extends CustomMsg {
    private String from_msg;
    private String from_score;
    private String to_msg;
    private String to_ticket;
    private String to_user_id;
    private String prop_icon;
    private String prop_svga;
    private String prop_num;

    public CustomMsgPrivateGift() {
        setType(23);
    }

    public String getFrom_msg() { return from_msg; }
    public void setFrom_msg(String from_msg) { this.from_msg = from_msg; }
    public String getFrom_score() { return from_score; }
    public void setFrom_score(String from_score) { this.from_score = from_score; }
    public String getTo_msg() { return to_msg; }
    public void setTo_msg(String to_msg) { this.to_msg = to_msg; }
    public String getTo_ticket() { return to_ticket; }
    public void setTo_ticket(String to_ticket) { this.to_ticket = to_ticket; }
    public String getTo_user_id() { return to_user_id; }
    public void setTo_user_id(String to_user_id) { this.to_user_id = to_user_id; }
    public String getProp_icon() { return prop_icon; }
    public void setProp_icon(String prop_icon) { this.prop_icon = prop_icon; }
    public String getProp_svga() { return prop_svga; }
    public void setProp_svga(String prop_svga) { this.prop_svga = prop_svga; }
    public String getProp_num() { return prop_num; }
    public void setProp_num(String prop_num) { this.prop_num = prop_num; }

    /**
     * Copies the eight gift fields by reference and leaves type, sender, user, text and msg
     * untouched; a null gift throws NullPointerException at the first read.
     */
    public void fillData(LiveGiftToBean gift) {
        from_msg = gift.getFrom_msg();
        from_score = gift.getFrom_score();
        to_msg = gift.getTo_msg();
        to_ticket = gift.getTo_ticket();
        to_user_id = gift.getTo_user_id();
        prop_icon = gift.getProp_icon();
        prop_svga = gift.getProp_svga();
        prop_num = gift.getProp_num();
    }
}
