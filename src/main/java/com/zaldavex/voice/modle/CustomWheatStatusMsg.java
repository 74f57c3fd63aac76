/*
 * Seat-type change message carrying the seat id and the new type as strings.
 * LiveRoomInfoBean.getWheatBeanForWID takes such a seat id string to find the seat.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 62: seat type changed.
public class CustomWheatStatusMsg extends CustomMsg {
    private String wheat_id;
    private String wheat_type;

    public CustomWheatStatusMsg() {
        setType(62);
    }

    public String getWheat_id() { return wheat_id; }
    public void setWheat_id(String wheat_id) { this.wheat_id = wheat_id; }
    public String getWheat_type() { return wheat_type; }
    public void setWheat_type(String wheat_type) { this.wheat_type = wheat_type; }
}
