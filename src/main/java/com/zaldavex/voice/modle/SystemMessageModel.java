/*
 * A system message entry with a title and a url, getters only.
 */
package com.zaldavex.voice.modle;

public class SystemMessageModel {
    private String title;
    private String url;

    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
