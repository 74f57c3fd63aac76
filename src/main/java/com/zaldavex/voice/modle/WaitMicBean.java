package com.zaldavex.voice.modle;

import java.util.List;

/**
 * A reply pairing two strings, voice_count and voice_status, with a list of users, each holding
 * avatar, nickname and user_id; voice_count is a separate string, so nothing ties it to the list
 * size.
 */
public class WaitMicBean {
    private String voice_count;
    private List<ListBean> list;
    private String voice_status;

    public String getVoice_count() { return voice_count; }
    public List<ListBean> getList() { return list; }
    public String getVoice_status() { return voice_status; }

    public static class ListBean {
        private String avatar;
        private String user_nickname;
        private String user_id;

        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        public String getUser_id() { return user_id; }
    }
}
