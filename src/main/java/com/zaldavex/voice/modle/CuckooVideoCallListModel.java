/*
 * One read-only list row made of avatar, nickname and creation time strings.
 */
package com.zaldavex.voice.modle;

public class CuckooVideoCallListModel {
    private String avatar;
    private String user_nickname;
    private String create_time;

    public String getAvatar() { return avatar; }
    public String getUser_nickname() { return user_nickname; }
    public String getCreate_time() { return create_time; }
}
