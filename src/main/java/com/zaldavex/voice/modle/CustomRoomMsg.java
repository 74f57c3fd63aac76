/*
 * Has no fields of its own; the constructor only fixes the type.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 42: room notice.
public class CustomRoomMsg extends CustomMsg {

    public CustomRoomMsg() {
        setType(42);
    }
}
