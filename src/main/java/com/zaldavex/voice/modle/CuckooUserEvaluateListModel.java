/*
 * One row holding a user's nickname, avatar and a list of label strings. The list stays null until
 * it is filled.
 */
package com.zaldavex.voice.modle;

import java.util.List;

public class CuckooUserEvaluateListModel {
    private String user_nickname;
    private String avatar;
    private List<String> label_list;

    public String getUser_nickname() { return user_nickname; }
    public String getAvatar() { return avatar; }
    public List<String> getLabel_list() { return label_list; }
}
