/*
 * Holds the other user's profile, which adds age as text to UserModel, a pay_coin amount as text
 * and four int flags.
 */
package com.ixnenor.common.json;

import com.http.okhttp.base.UserModel;
import com.ixnenor.common.base.JsonRequestBase;

// Reply of /personal_api/private_chat: the other user and the terms of chatting with them.
public class JsonRequestDoPrivateChat extends JsonRequestBase {
    private UserInfo user_info;
    private String pay_coin;
    /**
     * Primitive ints, so any flag missing from the reply reads 0.
     */
    private int is_pay;
    private int is_auth;
    private int is_vip;
    private int follow;

    public UserInfo getUser_info() { return user_info; }
    public String getPay_coin() { return pay_coin; }
    public int getIs_pay() { return is_pay; }
    public int getIs_auth() { return is_auth; }
    public int getIs_vip() { return is_vip; }
    public int getFollow() { return follow; }

    public static class UserInfo extends UserModel {
        private String age;

        public String getAge() { return age; }
    }
}
