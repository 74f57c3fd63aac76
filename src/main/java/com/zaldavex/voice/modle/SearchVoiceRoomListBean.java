package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

/**
 * Room search reply: a list of rooms, each with id, avatar, title, user_id, sum and an int luck.
 */
public class SearchVoiceRoomListBean extends JsonRequestBase {
    private List<SearchVoiceRoom> list;

    public List<SearchVoiceRoom> getList() { return list; }

    public static class SearchVoiceRoom {
        private String id;
        private String avatar;
        private String title;
        /**
         * luck is an int, so a room sent without it reads as 0, while the String fields read as
         * null.
         */
        private int luck;
        private String user_id;
        private String sum;

        public String getId() { return id; }
        public String getAvatar() { return avatar; }
        public String getTitle() { return title; }
        public int getLuck() { return luck; }
        public String getUser_id() { return user_id; }
        public String getSum() { return sum; }
    }
}
