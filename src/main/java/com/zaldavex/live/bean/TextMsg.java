/*
 * Custom message with type 0 and no payload of its own.
 */
package com.zaldavex.live.bean;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

public class TextMsg extends CustomMsg {

    public TextMsg(){
        setType(0);
    }
}
