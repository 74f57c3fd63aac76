/*
 * One read-only row of avatar, nickname, creation time, status message and online flag. is_online
 * is a string, so compare it as text rather than as a boolean.
 */
package com.zaldavex.voice.modle;

public class CuckooSubscribeModel {
    private String avatar;
    private String user_nickname;
    private String create_time;
    private String status_msg;
    private String is_online;

    public String getAvatar() { return avatar; }
    public String getUser_nickname() { return user_nickname; }
    public String getCreate_time() { return create_time; }
    public String getStatus_msg() { return status_msg; }
    public String getIs_online() { return is_online; }
}
