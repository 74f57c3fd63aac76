/*
 * A reply whose data array maps to TargetUserData. Unlike JsonRequestsTarget, it declares no
 * static getJsonObj.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import java.util.List;

public class JsonRequestsPeople extends JsonRequestBase {
    private List<TargetUserData> data;

    public List<TargetUserData> getData() { return data; }
}
