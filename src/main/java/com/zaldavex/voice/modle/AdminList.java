/*
 * Holds a list of admin rows, each with avatar, nickname and user id strings. No setters exist, so
 * values arrive only through deserialization.
 */
package com.zaldavex.voice.modle;

import java.util.List;

public class AdminList {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String avatar;
        private String user_nickname;
        private String user_id;

        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        public String getUser_id() { return user_id; }
    }
}
