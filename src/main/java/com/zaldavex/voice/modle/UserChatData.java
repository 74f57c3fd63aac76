package com.zaldavex.voice.modle;

import com.http.okhttp.base.UserModel;

import java.io.Serializable;

/** The call a call screen shows: its channel and the user on the other side. */
public class UserChatData implements Serializable {
    private String channel;
    private UserModel user;

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public UserModel getUser() { return user; }
    public void setUser(UserModel user) { this.user = user; }
}
