/*
 * Holds a single text string through a getter and setter; it starts as null.
 */
package com.zaldavex.voice.message;

/**
 * 文本类容持有者
 */
public class ContentHolder {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
