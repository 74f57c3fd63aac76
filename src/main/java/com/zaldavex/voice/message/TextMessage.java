/*
 * BaseMessage carrying one text string, shaped the same as StringMessage.
 */
package com.zaldavex.voice.message;

public class TextMessage extends BaseMessage{
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
