package com.zaldavex.voice.modle;

import com.http.okhttp.base.UserModel;
import com.ixnenor.common.base.JsonRequestBase;

public class UserInfoBean extends JsonRequestBase {
    private UserModel list;

    public UserModel getList() { return list; }
}
