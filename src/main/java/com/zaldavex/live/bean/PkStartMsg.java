/*
 * Custom message with type 24 and no payload of its own.
 */
package com.zaldavex.live.bean;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

public class PkStartMsg extends CustomMsg {
    public PkStartMsg() {
        setType(24);
    }
}
