/*
 * A reply whose list array maps to SystemMessageModel entries. It declares no static parser of its
 * own.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.modle.SystemMessageModel;
import java.util.List;

public class JsonRequestSystemMessage extends JsonRequestBase {
    private List<SystemMessageModel> list;

    public List<SystemMessageModel> getList() { return list; }
}
