/*
 * The constructor always sets the join type, so a leave message needs setType afterwards.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 5 (join) / 6 (leave).
public class CustomJoinRoomMsg extends CustomMsg {

    public CustomJoinRoomMsg() {
        setType(5);
    }
}
