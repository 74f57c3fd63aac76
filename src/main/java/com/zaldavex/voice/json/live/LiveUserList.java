/*
 * Gson parses a JSON object whose data array becomes a list of DataBean rows, each holding a
 * user's avatar, nickname, ticket count and uid.
 */
package com.zaldavex.voice.json.live;

import com.google.gson.Gson;
import java.util.List;

public class LiveUserList {
    public static LiveUserList objectFromData(String str) { return new Gson().fromJson(str, LiveUserList.class); }

    /**
     * Gson leaves this null when the JSON has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String avatar;
        private String user_nickname;
        private int ticket;
        private String uid;

        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        public int getTicket() { return ticket; }
        public String getUid() { return uid; }
    }
}
