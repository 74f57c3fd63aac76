/*
 * Own-mic message carrying seat id and gift earnings strings. The constructor sets the going-on
 * type, so the leaving type needs setType after construction, as in CustomManagerOtherMic.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 59 (I go on mic) / 60 (I leave).
public class CustomUpMic extends CustomMsg {
    private String wheat_id;
    private String gift_earnings;

    public CustomUpMic() {
        setType(59);
    }

    public String getWheat_id() { return wheat_id; }
    public void setWheat_id(String wheat_id) { this.wheat_id = wheat_id; }
    public String getGift_earnings() { return gift_earnings; }
    public void setGift_earnings(String gift_earnings) { this.gift_earnings = gift_earnings; }
}
