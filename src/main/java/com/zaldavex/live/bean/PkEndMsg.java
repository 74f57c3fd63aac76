/*
 * Custom message with type 23 and no payload of its own.
 */
package com.zaldavex.live.bean;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

public class PkEndMsg extends CustomMsg {
    public PkEndMsg(){
        setType(23);
    }
}
