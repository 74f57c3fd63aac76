package com.http.okhttp.bean;

/**
 * One entry of the config's level_list: a level name and its badge image.
 */
public class LevelIcon {
    private String level_name;
    private String level_icon;

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_icon() {
        return level_icon;
    }

    public void setLevel_icon(String level_icon) {
        this.level_icon = level_icon;
    }
}
