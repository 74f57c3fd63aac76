/*
 * Reply carrying a list of BoxGiftInfoBean entries beside the JsonRequestBase fields.
 */
package com.ixnenor.common.game.box.bean;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class BoxGiftPullBean extends JsonRequestBase {
    private List<BoxGiftInfoBean> list;

    public List<BoxGiftInfoBean> getList() { return list; }
}
