package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 41: system text.
public class CustomSysMsg extends CustomMsg {

    public CustomSysMsg() {
        setType(41);
    }
}
