/*
 * Read-only record, all text, of one sent gift: the sender's message, score and level; the
 * receiver's id, message, ticket and diamonds; and the prop's icon, animation file, id and counts.
 */
package com.ixnenor.common.gift.model;

// A sent gift as the server reports it.
public class LiveGiftToBean {
    private String from_msg;
    private String from_score;
    private String to_msg;
    private String to_ticket;
    private String to_user_id;
    private String prop_icon;
    private String prop_svga;
    private String prop_num;
    private String prop_id;
    /**
     * num is the only field with a setter, so callers can change the count.
     */
    private String num;
    private String to_diamonds;
    private String from_level;

    public String getFrom_msg() { return from_msg; }
    public String getFrom_score() { return from_score; }
    public String getTo_msg() { return to_msg; }
    public String getTo_ticket() { return to_ticket; }
    public String getTo_user_id() { return to_user_id; }
    public String getProp_icon() { return prop_icon; }
    public String getProp_svga() { return prop_svga; }
    public String getProp_num() { return prop_num; }
    public String getProp_id() { return prop_id; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getTo_diamonds() { return to_diamonds; }
    public String getFrom_level() { return from_level; }
}
