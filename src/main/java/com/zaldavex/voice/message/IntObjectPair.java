/*
 * Fixed pairing of an int type with any object, set only in the constructor and exposed by
 * getters, so readers must cast the data.
 */
package com.zaldavex.voice.message;

/**
 * 用于传递int和Object
 */
public class IntObjectPair {
    private int type;
    private Object data;

    public IntObjectPair(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
