/*
 * Adds a coin amount, kept as text, to the JsonRequestBase fields.
 */
package com.ixnenor.common.gift.model;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonRequestDoGetWealthPage extends JsonRequestBase {
    private String coin;

    public String getCoin() { return coin; }
}
