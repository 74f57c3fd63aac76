/*
 * The values of a user-center reply as parsed. mobile, the do-not-disturb setting, auth status,
 * level and the two attention values are strings, while sex and luck are ints that read 0 when
 * absent. It has getters only, so any changed value means parsing a fresh reply.
 */
package com.zaldavex.voice.json.jsonmodle;

public class UserCenterData {
    private String mobile;
    private String is_open_do_not_disturb;
    private String avatar;
    private String user_nickname;
    private String user_auth_status;
    private String level;
    private int luck;
    private int sex;
    private String attention_all;
    private String attention_fans;

    public String getMobile() { return mobile; }
    public String getIs_open_do_not_disturb() { return is_open_do_not_disturb; }
    public String getAvatar() { return avatar; }
    public String getUser_nickname() { return user_nickname; }
    public String getUser_auth_status() { return user_auth_status; }
    public String getLevel() { return level; }
    public int getLuck() { return luck; }
    public int getSex() { return sex; }
    public String getAttention_all() { return attention_all; }
    public String getAttention_fans() { return attention_fans; }
}
