/*
 * A reply whose list key holds one LastWeekRankModel object, not an array.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.modle.LastWeekRankModel;

public class JsonRequestLastWeekRankList extends JsonRequestBase {
    private LastWeekRankModel list;

    public LastWeekRankModel getList() { return list; }
}
