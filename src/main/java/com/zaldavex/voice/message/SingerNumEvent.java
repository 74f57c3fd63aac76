/*
 * Wraps one CustomMsgSingerNum, which is given at construction and read through the getter; with
 * no setter, the reference stays fixed.
 */
package com.zaldavex.voice.message;

import com.zaldavex.voice.modle.custommsg.CustomMsgSingerNum;

public class SingerNumEvent {
    private CustomMsgSingerNum singerNum;

    public SingerNumEvent(CustomMsgSingerNum singerNum) {
        this.singerNum = singerNum;
    }

    public CustomMsgSingerNum getSingerNum() {
        return singerNum;
    }
}
