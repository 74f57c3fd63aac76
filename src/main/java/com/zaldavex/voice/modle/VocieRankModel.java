/*
 * One ranking row with user details and two totals, total_ticket and total_coin.
 */
package com.zaldavex.voice.modle;

public class VocieRankModel {
    private String id;
    private String user_nickname;
    private String avatar;
    private String sex;
    private String medal_icon;
    private String level;
    private String total_ticket;
    private String total_coin;

    public String getId() { return id; }
    public String getUser_nickname() { return user_nickname; }
    public String getAvatar() { return avatar; }
    public String getSex() { return sex; }
    public String getMedal_icon() { return medal_icon; }
    public String getLevel() { return level; }

    /**
     * Picks one total by flag: earnings true returns total_ticket, false returns total_coin;
     * either can be null if the reply omits it.
     */
    public String getTotal_data(boolean earnings) { return earnings ? total_ticket : total_coin; }
}
