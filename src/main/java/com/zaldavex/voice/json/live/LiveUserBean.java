/*
 * objectFromData has Gson parse a JSON string into one user's profile strings and int counters. No
 * setters exist, so values are read only through the getters after parsing.
 */
package com.zaldavex.voice.json.live;

import com.google.gson.Gson;

public class LiveUserBean {
    public static LiveUserBean objectFromData(String str) { return new Gson().fromJson(str, LiveUserBean.class); }

    private int is_follow;
    private String avatar;
    private String user_nickname;
    private String address;
    private int sex;
    private int user_status;
    private String level;
    private int follow;
    private int fans;
    private int score;
    /**
     * Every counter is a primitive int, so a key missing from the JSON reads as 0 rather than null
     * and needs no null check.
     */
    private int income_total;

    public int getIs_follow() { return is_follow; }
    public String getAvatar() { return avatar; }
    public String getUser_nickname() { return user_nickname; }
    public String getAddress() { return address; }
    public int getSex() { return sex; }
    public int getUser_status() { return user_status; }
    public String getLevel() { return level; }
    public int getFollow() { return follow; }
    public int getFans() { return fans; }
    public int getScore() { return score; }
    public int getIncome_total() { return income_total; }
}
