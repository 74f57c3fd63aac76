/*
 * One read-only guild member row of id, nickname, avatar, level and income total. All are strings,
 * so numeric sorting or sums need parsing first.
 */
package com.zaldavex.voice.modle;

public class GuildUserModel {
    private String id;
    private String user_nickname;
    private String avatar;
    private String level;
    private String income_total;

    public String getId() { return id; }
    public String getUser_nickname() { return user_nickname; }
    public String getAvatar() { return avatar; }
    public String getLevel() { return level; }
    public String getIncome_total() { return income_total; }
}
