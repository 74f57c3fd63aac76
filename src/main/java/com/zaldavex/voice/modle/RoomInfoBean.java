/*
 * Models a voice room in two parts: voice, the room's own settings, and even_wheat, a list of
 * EvenWheatBean entries. VoiceBean holds the room's ids, user_id, group_id, status, password,
 * images, title and the wheat_type seat list. Every field has both a getter and a setter, so the
 * object can be built by a serializer or patched one field at a time after a change.
 */
package com.zaldavex.voice.modle;

import java.util.List;

// Room as cached with fastjson (RoomCache); LiveRoomInfoBean adds the reply fields.
public class RoomInfoBean {
    private VoiceBean voice;
    /**
     * Kept apart from voice.wheat_type; this class does not join the two lists, so a seat and its
     * occupant must be matched by the code that reads them.
     */
    private List<EvenWheatBean> even_wheat;

    public VoiceBean getVoice() { return voice; }
    public void setVoice(VoiceBean voice) { this.voice = voice; }
    public List<EvenWheatBean> getEven_wheat() { return even_wheat; }
    public void setEven_wheat(List<EvenWheatBean> even_wheat) { this.even_wheat = even_wheat; }

    public static class VoiceBean {
        private String user_id;
        private String id;
        private String group_id;
        private List<WheatTypeBean> wheat_type;
        private String voice_status;
        /**
         * is_focus and luck are ints, so a missing JSON key leaves them 0 rather than null, unlike
         * the String fields.
         */
        private int is_focus;
        private String voice_psd;
        private String voice_avatar;
        private String title;
        private String voice_bg_image;
        private int luck;
        private String avatar;

        public String getUser_id() { return user_id; }
        public void setUser_id(String user_id) { this.user_id = user_id; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getGroup_id() { return group_id; }
        public void setGroup_id(String group_id) { this.group_id = group_id; }
        public List<WheatTypeBean> getWheat_type() { return wheat_type; }
        public void setWheat_type(List<WheatTypeBean> wheat_type) { this.wheat_type = wheat_type; }
        public String getVoice_status() { return voice_status; }
        /**
         * voice_status is a String, so compare it with equals, not ==, when checking a value.
         */
        public void setVoice_status(String voice_status) { this.voice_status = voice_status; }
        public int getIs_focus() { return is_focus; }
        public void setIs_focus(int is_focus) { this.is_focus = is_focus; }
        public String getVoice_psd() { return voice_psd; }
        public void setVoice_psd(String voice_psd) { this.voice_psd = voice_psd; }
        public String getVoice_avatar() { return voice_avatar; }
        public void setVoice_avatar(String voice_avatar) { this.voice_avatar = voice_avatar; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getVoice_bg_image() { return voice_bg_image; }
        public void setVoice_bg_image(String voice_bg_image) { this.voice_bg_image = voice_bg_image; }
        public int getLuck() { return luck; }
        public void setLuck(int luck) { this.luck = luck; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
    }
}
