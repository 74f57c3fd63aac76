package com.zaldavex.voice.modle;

/**
 * A key and title pair with a selected flag, all set by the constructor; only select can change
 * afterwards, through setSelect.
 */
public class StringsBean {
    private String key;
    private String title;
    private boolean select;

    public StringsBean(String key, String title, boolean select) {
        this.key = key;
        this.title = title;
        this.select = select;
    }

    public String getKey() { return key; }
    public String getTitle() { return title; }
    public void setSelect(boolean select) { this.select = select; }
}
