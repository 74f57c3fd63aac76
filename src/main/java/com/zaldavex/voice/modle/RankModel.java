/*
 * One ranking row: the user's id, nickname, avatar, sex, level and medal icon, plus order_num and
 * total, all kept as strings, so any numeric sort or sum must parse them first.
 */
package com.zaldavex.voice.modle;

public class RankModel {
    private String avatar;
    private String sex;
    private String user_nickname;
    private String level;
    private String order_num;
    private String total;
    private String medal_icon;
    private String id;

    public String getAvatar() { return avatar; }
    public String getSex() { return sex; }
    public String getUser_nickname() { return user_nickname; }
    public String getLevel() { return level; }
    public String getOrder_num() { return order_num; }
    public String getTotal() { return total; }
    public String getMedal_icon() { return medal_icon; }
    public String getId() { return id; }
}
