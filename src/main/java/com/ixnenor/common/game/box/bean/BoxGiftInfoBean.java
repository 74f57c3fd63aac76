/*
 * One gift entry (image, name and count as text), used by both the pull and the win replies.
 */
package com.ixnenor.common.game.box.bean;

public class BoxGiftInfoBean {
    private String img;
    private String name;
    private String sum;

    public String getImg() { return img; }
    public String getName() { return name; }
    public String getSum() { return sum; }
}
