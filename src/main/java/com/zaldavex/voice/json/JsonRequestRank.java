/*
 * A reply whose list array maps straight to RankModel entries.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.modle.RankModel;
import java.util.List;

public class JsonRequestRank extends JsonRequestBase {
    private List<RankModel> list;

    public List<RankModel> getList() { return list; }
}
