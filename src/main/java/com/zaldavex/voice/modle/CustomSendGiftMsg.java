/*
 * The constructor sets the message type. The fields carry the gift's name, icon, SVGA reference,
 * key, count, target user id, ticket total and an int room_divide_info.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 1: gift sent in a room.
public class CustomSendGiftMsg extends CustomMsg {
    /**
     * The count is held twice, as the gift_num string and the num int. Nothing here keeps them
     * equal, so set both when building a message.
     */
    private String gift_num;
    private int num;
    private String icon;
    /**
     * An int, so an absent prop_id reads as 0 and cannot be told apart from a real id of 0.
     */
    private int prop_id;
    private String svga;
    private String key;
    private String to_user_id;
    /**
     * total_ticket is a string while room_divide_info is an int, so the int reads as 0 when unset
     * and the string reads as null.
     */
    private String total_ticket;
    private int room_divide_info;
    private String gift_name;

    public CustomSendGiftMsg() {
        setType(1);
    }

    public String getGift_num() { return gift_num; }
    public void setGift_num(String gift_num) { this.gift_num = gift_num; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getProp_id() { return prop_id; }
    public void setProp_id(int prop_id) { this.prop_id = prop_id; }
    public String getSvga() { return svga; }
    public void setSvga(String svga) { this.svga = svga; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getTo_user_id() { return to_user_id; }
    public void setTo_user_id(String to_user_id) { this.to_user_id = to_user_id; }
    public String getTotal_ticket() { return total_ticket; }
    public void setTotal_ticket(String total_ticket) { this.total_ticket = total_ticket; }
    public int getRoom_divide_info() { return room_divide_info; }
    public void setRoom_divide_info(int room_divide_info) { this.room_divide_info = room_divide_info; }
    public String getGift_name() { return gift_name; }
    public void setGift_name(String gift_name) { this.gift_name = gift_name; }
}
