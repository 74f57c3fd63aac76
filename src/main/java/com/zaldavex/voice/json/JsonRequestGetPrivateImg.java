/*
 * A reply whose list array maps to PrivatePhotoModel entries. It declares no static parser of its
 * own.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.modle.PrivatePhotoModel;
import java.util.List;

public class JsonRequestGetPrivateImg extends JsonRequestBase {
    private List<PrivatePhotoModel> list;

    public List<PrivatePhotoModel> getList() { return list; }
}
