/*
 * A reply whose list key holds a single WeekRankClassModel object rather than an array.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.modle.WeekRankClassModel;

public class JsonRequestWeekRankClassList extends JsonRequestBase {
    private WeekRankClassModel list;

    public WeekRankClassModel getList() { return list; }
}
