package com.obvitec.tencent.qcloud.tim.uikit.component.face;

// One emoji: its text tag, e.g. "[微笑]".
public class Emoji {
    private final String filter;

    public Emoji(String filter) { this.filter = filter; }

    public String getFilter() { return filter; }
}
