/*
 * Holds one chosen gift's id, name, image, SVGA url, a count kept as text in num, and
 * room_divide_info, with only getters and setters.
 */
package com.ixnenor.common.event;

public class CuckooSelectMyGiftEvent {
    private int giftId;
    private String gifSvgaUrl;
    private String giftname;
    private String giftImg;
    /**
     * Kept as a String, so any parsing or formatting of the count falls to the code that sets or
     * reads it.
     */
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getRoom_divide_info() {
        return room_divide_info;
    }

    public void setRoom_divide_info(int room_divide_info) {
        this.room_divide_info = room_divide_info;
    }

    /**
     * Declared after its accessors but an ordinary instance field; it reads 0 until set, while the
     * String fields read null.
     */
    private int room_divide_info;

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGifSvgaUrl() {
        return gifSvgaUrl;
    }

    public void setGifSvgaUrl(String gifSvgaUrl) {
        this.gifSvgaUrl = gifSvgaUrl;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }
}
