/*
 * A live room list parsed with Gson: data holds one DataBean per room, and EnterLiveBean reuses
 * DataBean for the room being entered. Gson fills private fields by reflection, so these
 * getter-only classes need no setters. member_count is kept as a string, while live_in and
 * is_false_video are ints that read 0 when absent.
 */
package com.zaldavex.voice.json.live;

import com.google.gson.Gson;
import java.util.List;

public class LiveRoomBean {
    /**
     * A fresh Gson is built on each call. A null input makes fromJson return null rather than
     * throw.
     */
    public static LiveRoomBean objectFromData(String str) { return new Gson().fromJson(str, LiveRoomBean.class); }

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String user_nickname;
        private String user_id;
        private String lid;
        private String head_image;
        private String play_rtmp;
        private String group_id;
        private String title;
        private int live_in;
        private int is_false_video;
        private String member_count;

        public String getUser_nickname() { return user_nickname; }
        public String getUser_id() { return user_id; }
        public String getLid() { return lid; }
        public String getHead_image() { return head_image; }
        public String getPlay_rtmp() { return play_rtmp; }
        public String getGroup_id() { return group_id; }
        public String getTitle() { return title; }
        public int getLive_in() { return live_in; }
        public int getIs_false_video() { return is_false_video; }
        public String getMember_count() { return member_count; }
    }
}
