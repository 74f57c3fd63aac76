package com.http.okhttp.bean;

/**
 * One entry of the config's star_level_list: a tab of the index page.
 */
public class StarLevelModel {
    private String id;
    private String level_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }
}
