/*
 * Has no fields of its own; the constructor only sets the type.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 55: mic requested.
public class CustomRequestLinkMsg extends CustomMsg {

    public CustomRequestLinkMsg() {
        setType(55);
    }
}
