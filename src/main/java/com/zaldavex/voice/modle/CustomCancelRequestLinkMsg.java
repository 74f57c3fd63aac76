package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 56: mic request cancelled.
public class CustomCancelRequestLinkMsg extends CustomMsg {

    public CustomCancelRequestLinkMsg() {
        setType(56);
    }
}
