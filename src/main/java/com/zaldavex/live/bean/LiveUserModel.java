/*
 * UserModel subclass keeping level in its own field, which both overridden accessors read and
 * write.
 */
package com.zaldavex.live.bean;

import com.http.okhttp.base.UserModel;

public class LiveUserModel extends UserModel {

    private String level;

    @Override
    public String getLevel() {
        return level;
    }

    @Override
    public void setLevel(String level) {
        this.level = level;
    }
}
