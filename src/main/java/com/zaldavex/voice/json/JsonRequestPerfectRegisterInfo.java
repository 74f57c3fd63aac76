/*
 * A reply whose data object maps into the shared UserModel.
 */
package com.zaldavex.voice.json;

import com.http.okhttp.base.UserModel;
import com.ixnenor.common.base.JsonRequestBase;

public class JsonRequestPerfectRegisterInfo extends JsonRequestBase {
    private UserModel data;

    public UserModel getData() { return data; }
}
