/*
 * Mute message keyed by is_kick_out. It is an int, so a missing value reads as 0, which means
 * allowed.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 4: muted in chat (1) / allowed (0).
public class CustomShutUpMsg extends CustomMsg {
    private int is_kick_out;

    public CustomShutUpMsg() {
        setType(4);
    }

    public int getIs_kick_out() { return is_kick_out; }
    public void setIs_kick_out(int is_kick_out) { this.is_kick_out = is_kick_out; }
}
