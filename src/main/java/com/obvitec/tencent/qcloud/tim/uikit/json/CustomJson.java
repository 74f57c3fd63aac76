package com.obvitec.tencent.qcloud.tim.uikit.json;

// First pass over a private-chat custom message: its type only.
public class CustomJson {
    private int type;

    public int getType() { return type; }
}
