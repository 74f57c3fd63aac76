/*
 * A reply whose list array maps to WeekRankModel entries. It declares no static parser.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.modle.WeekRankModel;
import java.util.List;

public class JsonRequestWeekRankList extends JsonRequestBase {
    private List<WeekRankModel> list;

    public List<WeekRankModel> getList() { return list; }
}
