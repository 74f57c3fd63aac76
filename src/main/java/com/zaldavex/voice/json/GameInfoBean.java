package com.zaldavex.voice.json;

import java.io.Serializable;

// Game result (number) of a room game; carried inside CustomMsgSingerNum.
public class GameInfoBean implements Serializable {
    private String number;

    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
