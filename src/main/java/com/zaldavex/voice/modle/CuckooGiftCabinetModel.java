/*
 * One gift entry with image, name and count. The count is a string, so parse it before adding.
 */
package com.zaldavex.voice.modle;

public class CuckooGiftCabinetModel {
    private String img;
    private String name;
    private String gift_count;

    public String getImg() { return img; }
    public String getName() { return name; }
    public String getGift_count() { return gift_count; }
}
