package com.zaldavex.live.bean;

/**
 * Every field is kept as a String exactly as set, including speed and fontSize; nothing here
 * validates, converts or defaults a value. Extends Model from the xdanmuku package.
 */
public class DanmakuBean extends com.orzangleli.xdanmuku.Model {

    private String nickname;
    private String avatar;
    private String color;
    private String speed;
    private String fontSize;
    private String level;
    private String badge;
    private String extra;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
