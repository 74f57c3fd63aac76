/*
 * Carries an item's id, name, image, coin price as text, stock count, label, gem image, gem count
 * and animation files, plus a room_divide_info int, all through getters.
 */
package com.ixnenor.common.gift.model;

// Gift / gem / bag item of the gift panels.
public class GiftModel {
    private int id;
    private String name;
    private String img;
    private String coin;
    /**
     * The one writable field; an int flag that is 0 unless the reply or setIs_select sets it.
     */
    private int is_select;
    private String giftnum;
    private String label_name;
    private String label_img;
    private String gem_img;
    private String gem_num;
    private String gem_svga;
    private String svga;
    /**
     * Primitive int, so it reads 0 when absent.
     */
    private int room_divide_info;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getImg() { return img; }
    public String getCoin() { return coin; }
    public int getIs_select() { return is_select; }
    public void setIs_select(int is_select) { this.is_select = is_select; }
    public String getGiftnum() { return giftnum; }
    public String getLabel_name() { return label_name; }
    public String getLabel_img() { return label_img; }
    public String getGem_img() { return gem_img; }
    public String getGem_num() { return gem_num; }
    public String getGem_svga() { return gem_svga; }
    public String getSvga() { return svga; }
    public int getRoom_divide_info() { return room_divide_info; }
}
