/*
 * Has no fields of its own; the constructor alone fixes its type.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 63: user kicked.
public class CustomKickUserMsg extends CustomMsg {

    public CustomKickUserMsg() {
        setType(63);
    }
}
