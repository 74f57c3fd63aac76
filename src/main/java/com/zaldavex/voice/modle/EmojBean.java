package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

/**
 * Request reply wrapping a list of EmojDataBean entries. The list is null until filled.
 */
public class EmojBean extends JsonRequestBase {
    private List<EmojDataBean> list;

    public List<EmojDataBean> getList() { return list; }
}
