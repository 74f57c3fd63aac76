/*
 * One user entry of the list in JsonAboutFans, as parsed from JSON. Most profile values are
 * strings; luck is an int and privilege_id is a list of strings. focus is the only value with a
 * setter, so it is the one value a screen can change in place after parsing.
 */
package com.zaldavex.voice.json.jsonmodle;

import java.util.List;

public class AboutAndFans {
    private String avatar;
    private String user_nickname;
    private int luck;
    private String id;
    private String sex;
    private String focus;
    private String voice_id;
    private String level;
    private String is_noble;
    private String noble_img;
    private List<String> privilege_id;

    public String getAvatar() { return avatar; }
    public String getUser_nickname() { return user_nickname; }
    public int getLuck() { return luck; }
    public String getId() { return id; }
    public String getSex() { return sex; }
    public String getFocus() { return focus; }
    public void setFocus(String focus) { this.focus = focus; }
    public String getVoice_id() { return voice_id; }
    public String getLevel() { return level; }
    public String getIs_noble() { return is_noble; }
    public String getNoble_img() { return noble_img; }
    public List<String> getPrivilege_id() { return privilege_id; }
}
