/*
 * Custom message stamped with type 21 on construction, carrying a countdown that stays zero until
 * set.
 */
package com.zaldavex.live.bean;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

public class CountdownMsg extends CustomMsg {

    public CountdownMsg(){
        setType(21);
    }

    private int countdown;

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }
}
