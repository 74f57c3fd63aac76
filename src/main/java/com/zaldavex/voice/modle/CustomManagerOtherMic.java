/*
 * Seat-change message carrying seat id and gift earnings strings. The constructor sets the put-on
 * type, so the take-off type needs a setType call after construction.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 57 (admin puts a user on mic) / 61 (takes off).
public class CustomManagerOtherMic extends CustomMsg {
    private String wheat_id;
    private String gift_earnings;

    public CustomManagerOtherMic() {
        setType(57);
    }

    public String getWheat_id() { return wheat_id; }
    public void setWheat_id(String wheat_id) { this.wheat_id = wheat_id; }
    public String getGift_earnings() { return gift_earnings; }
    public void setGift_earnings(String gift_earnings) { this.gift_earnings = gift_earnings; }
}
