/*
 * BaseMessage carrying an int, which is public and also has a getter and setter.
 */
package com.zaldavex.voice.message;

public class IntMessage extends BaseMessage {
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
