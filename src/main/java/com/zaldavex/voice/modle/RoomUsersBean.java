package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

/**
 * Reply for a room's users: a string sum and userlist, one entry per user with avatar, nickname,
 * level, medal icon, noble flag and image, privilege ids and user_id.
 */
public class RoomUsersBean extends JsonRequestBase {
    private String sum;
    private List<UserlistBean> userlist;

    public String getSum() { return sum; }
    public List<UserlistBean> getUserlist() { return userlist; }

    public static class UserlistBean {
        private String avatar;
        private String user_nickname;
        private String level;
        private String medal_icon;
        private String is_noble;
        private String noble_img;
        /**
         * privilege_id is the only list field in an entry; it stays null unless the parser sets
         * it, so check before iterating.
         */
        private List<String> privilege_id;
        private String user_id;

        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        public String getLevel() { return level; }
        public String getMedal_icon() { return medal_icon; }
        public String getIs_noble() { return is_noble; }
        public String getNoble_img() { return noble_img; }
        public List<String> getPrivilege_id() { return privilege_id; }
        public String getUser_id() { return user_id; }
    }
}
