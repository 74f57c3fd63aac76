/*
 * Read-only comment row holding the author's UserModel, an add time and body text, all null until
 * deserialized.
 */
package com.zaldavex.voice.modle;

import com.http.okhttp.base.UserModel;

public class DynamicCommonListModel {
    private UserModel userInfo;
    private String addtime;
    private String body;

    public UserModel getUserInfo() { return userInfo; }
    public String getAddtime() { return addtime; }
    public String getBody() { return body; }
}
