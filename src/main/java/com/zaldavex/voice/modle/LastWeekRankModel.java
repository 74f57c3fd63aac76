/*
 * Holds two ranking lists: gift rows with image, name and id, and user rows with gift name, image,
 * avatar, nickname and gift id.
 */
package com.zaldavex.voice.modle;

import java.util.List;

public class LastWeekRankModel {
    private List<GiftListBean> gift_list;
    private List<UserListBean> user_list;

    public List<GiftListBean> getGift_list() { return gift_list; }
    public List<UserListBean> getUser_list() { return user_list; }

    public static class GiftListBean {
        private String img;
        private String gift_name;
        /**
         * Both nested row types carry an int gift_id.
         */
        private int gift_id;

        public String getImg() { return img; }
        public String getGift_name() { return gift_name; }
        public int getGift_id() { return gift_id; }
    }

    /**
     * gift_name, img and gift_id can be changed after parsing, while avatar and user_nickname are
     * read-only.
     */
    public static class UserListBean {
        private String gift_name;
        private String img;
        private String avatar;
        private String user_nickname;
        private int gift_id;

        public String getGift_name() { return gift_name; }
        public void setGift_name(String gift_name) { this.gift_name = gift_name; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        public void setGift_id(int gift_id) { this.gift_id = gift_id; }
    }
}
