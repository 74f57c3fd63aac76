/*
 * A room list reply: each data entry carries a room's id, title, avatar, user_id and nickname,
 * sum, heat, watch_number, voice_psd and more; getJsonObj parses straight into this type.
 */
package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class VoiceListBean extends JsonRequestBase {
    /**
     * Shadows the inherited two-argument getJsonObj with a one-argument form fixed to
     * VoiceListBean, so callers need no class literal.
     */
    public static VoiceListBean getJsonObj(String json) { return getJsonObj(json, VoiceListBean.class); }

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String avatar;
        private String title;
        private int luck;
        private String user_id;
        private String sum;
        private String id;
        private String voice_psd;
        private String user_nickname;
        private String heat;
        private String name;
        private String release_title;
        private String watch_number;
        /**
         * sex and luck are ints that read 0 when absent, while every other field is a String that
         * reads null.
         */
        private int sex;

        public String getAvatar() { return avatar; }
        public String getTitle() { return title; }
        public int getLuck() { return luck; }
        public String getUser_id() { return user_id; }
        public String getSum() { return sum; }
        public String getId() { return id; }
        public String getVoice_psd() { return voice_psd; }
        public String getUser_nickname() { return user_nickname; }
        public String getHeat() { return heat; }
        public String getName() { return name; }
        public String getRelease_title() { return release_title; }
        public String getWatch_number() { return watch_number; }
        public int getSex() { return sex; }
    }
}
