/*
 * Carries one string, fixed at construction and read through getText.
 */
package com.zaldavex.voice.message;

public class StringEvent {
    private String text;

    public StringEvent(String str) {
        this.text = str;
    }

    public String getText() {
        return text;
    }
}
