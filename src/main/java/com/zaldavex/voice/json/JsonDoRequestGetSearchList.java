/*
 * A reply whose list array maps to UserModel entries from the shared base package.
 */
package com.zaldavex.voice.json;

import com.http.okhttp.base.UserModel;
import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class JsonDoRequestGetSearchList extends JsonRequestBase {
    private List<UserModel> list;

    public List<UserModel> getList() { return list; }
}
