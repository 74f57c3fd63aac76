/*
 * Holds a mic list reply: users with id, avatar, nickname, status, voice-ban flag and location,
 * plus an int applySize that is separate from the list and 0 when absent.
 */
package com.zaldavex.voice.modle;

import java.util.List;

public class MicManBean {
    private List<ListBean> list;
    private int applySize;

    public List<ListBean> getList() { return list; }
    public int getApplySize() { return applySize; }

    public static class ListBean {
        private String user_id;
        private String avatar;
        private String user_nickname;
        private String status;
        private String is_ban_voice;
        private String location;

        public String getUser_id() { return user_id; }
        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        public String getStatus() { return status; }
        /**
         * Within ListBean, status and is_ban_voice are the only fields with setters, so a row can
         * be updated in place without reparsing the list.
         */
        public void setStatus(String status) { this.status = status; }
        public String getIs_ban_voice() { return is_ban_voice; }
        public void setIs_ban_voice(String is_ban_voice) { this.is_ban_voice = is_ban_voice; }
        public String getLocation() { return location; }
    }
}
