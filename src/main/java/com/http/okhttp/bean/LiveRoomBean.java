/*
 * A plain data holder for one room of a room list, filled by fastjson through its snake_case
 * setters. Every field is a String and stays null when its key is missing.
 */
package com.http.okhttp.bean;

/**
 * A live room in a room list (key rooms of the PK list reply, and the live list items).
 */
public class LiveRoomBean {
    /**
     * id, user_id and lid are three separate keys of the reply; nothing here derives one from
     * another.
     */
    private String id;
    private String user_id;
    private String lid;
    private String group_id;
    private String channel_id;
    private String user_nickname;
    private String head_image;
    /**
     * Holds the raw text from the reply. Nothing here checks that it is a usable address, so null
     * or empty values reach callers as they came.
     */
    private String play_rtmp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getPlay_rtmp() {
        return play_rtmp;
    }

    public void setPlay_rtmp(String play_rtmp) {
        this.play_rtmp = play_rtmp;
    }
}
