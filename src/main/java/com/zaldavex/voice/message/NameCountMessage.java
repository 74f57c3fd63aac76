/*
 * BaseMessage carrying a name and a count through getters and setters; until set, the count is 0
 * and the name is null.
 */
package com.zaldavex.voice.message;

public class NameCountMessage extends BaseMessage {
    private int count;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
