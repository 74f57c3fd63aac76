/*
 * BaseMessage carrying an int position, which is 0 until setPosition is called.
 */
package com.zaldavex.voice.message;

public class PositionMessage extends BaseMessage {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
