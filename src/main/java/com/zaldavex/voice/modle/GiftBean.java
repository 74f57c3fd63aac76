/*
 * One read-only gift-wall row: gift image, label image, label name and a count kept as a string.
 */
package com.zaldavex.voice.modle;

public class GiftBean {
    private String img;
    private String label_img;
    private String gift_count;
    private String label_name;

    public String getImg() { return img; }
    public String getLabel_img() { return label_img; }
    public String getGift_count() { return gift_count; }
    public String getLabel_name() { return label_name; }
}
