/*
 * Read-only invited-user row: avatar, nickname and income total, each held as a string.
 */
package com.zaldavex.voice.modle;

public class InviteUserListModel {
    private String avatar;
    private String user_nickname;
    private String income_total;

    public String getAvatar() { return avatar; }
    public String getUser_nickname() { return user_nickname; }
    public String getIncome_total() { return income_total; }
}
