/*
 * Reply model that adds the seat's gift earnings, as a string, to the shared request base fields.
 */
package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;

// Reply of up-mic / agree-mic; ok = code 1.
public class AddVoiceWheatBean extends JsonRequestBase {
    private String gift_earnings;

    public String getGift_earnings() { return gift_earnings; }
    public void setGift_earnings(String gift_earnings) { this.gift_earnings = gift_earnings; }

    /**
     * Any other code, including 0, counts as not ok.
     */
    public boolean isOk() { return getCode() == 1; }
}
