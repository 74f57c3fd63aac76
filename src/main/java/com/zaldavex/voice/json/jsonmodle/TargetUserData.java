/*
 * One user's profile as the server sends it, used both as a single reply and as list items. Most
 * values are strings, even counts such as gift_count and the attention values. sex, is_black and
 * luck are ints that read 0 when absent. Only is_black and attention have setters, so those are
 * the two values a screen can change in place without fetching again.
 */
package com.zaldavex.voice.json.jsonmodle;

import com.zaldavex.voice.modle.GiftBean;
import java.util.List;

public class TargetUserData {
    private String avatar;
    private String is_online;
    private String user_nickname;
    private int sex;
    private String charging_coin;
    private String signature;
    private String level;
    private String id;
    private int is_black;
    private String voice_id;
    private String address;
    private int luck;
    private List<GiftBean> gift;
    private String attention_all;
    private String attention_fans;
    private String attention;
    private String gift_count;
    /**
     * Each entry wraps one image string in an ImgBean, so callers read the path with getImg() on
     * the entry.
     */
    private List<ImgBean> img;
    private String is_visible_bottom_btn;
    private String age;
    private String is_noble;
    private String noble_img;
    private List<String> privilege_id;

    public String getAvatar() { return avatar; }
    public String getIs_online() { return is_online; }
    public String getUser_nickname() { return user_nickname; }
    public int getSex() { return sex; }
    public String getCharging_coin() { return charging_coin; }
    public String getSignature() { return signature; }
    public String getLevel() { return level; }
    public String getId() { return id; }
    public int getIs_black() { return is_black; }
    /**
     * The change lives only in this object. A list showing it needs a redraw before the new value
     * appears.
     */
    public void setIs_black(int is_black) { this.is_black = is_black; }
    public String getVoice_id() { return voice_id; }
    public String getAddress() { return address; }
    public int getLuck() { return luck; }
    public List<GiftBean> getGift() { return gift; }
    public String getAttention_all() { return attention_all; }
    public String getAttention_fans() { return attention_fans; }
    public String getAttention() { return attention; }
    public void setAttention(String attention) { this.attention = attention; }
    public String getGift_count() { return gift_count; }
    public List<ImgBean> getImg() { return img; }
    public String getIs_visible_bottom_btn() { return is_visible_bottom_btn; }
    public String getAge() { return age; }
    public String getIs_noble() { return is_noble; }
    public String getNoble_img() { return noble_img; }
    public List<String> getPrivilege_id() { return privilege_id; }

    public static class ImgBean {
        private String img;

        public String getImg() { return img; }
    }

    public static class PicturesBean {
        private String img;

        public String getImg() { return img; }
    }
}
