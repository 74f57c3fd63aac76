package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 92: gift ranking cleared for the comma-separated users.
public class CustomClearRankMsg extends CustomMsg {
    private String to_user_id;

    public CustomClearRankMsg() {
        setType(92);
    }

    public String getTo_user_id() { return to_user_id; }
    public void setTo_user_id(String to_user_id) { this.to_user_id = to_user_id; }
}
