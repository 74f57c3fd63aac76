package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 66: emoji (text = image url).
public class CustomEmojMsg extends CustomMsg {

    public CustomEmojMsg() {
        setType(66);
    }
}
