/*
 * Adds a list of GiftModel items to the JsonRequestBase fields.
 */
package com.ixnenor.common.gift.model;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class JsonRequestGetGiftList extends JsonRequestBase {
    private List<GiftModel> list;

    public List<GiftModel> getList() { return list; }
}
