/*
 * Holds one seated user's identity, seat location, voice status, headdress, gift earnings, admin
 * flag, SVGA reference and is_room value. LiveRoomInfoBean finds entries either by user id or by
 * location. An entry with a wrong location can still be found by user id, but not by seat.
 */
package com.zaldavex.voice.modle;

// A user on a mic seat (location is 1-based: seat i of voice.wheat_type has location i + 1).
public class EvenWheatBean {
    private String user_id;
    /**
     * Matched exactly by LiveRoomInfoBean.getLocationUser. For example, wheat_type index 2 looks
     * for location 3.
     */
    private int location;
    private int voice_status;
    private String headdress;
    private String user_nickname;
    /**
     * Earnings are a string, so sums need parsing.
     */
    private String gift_earnings;
    private String avatar;
    /**
     * A boolean here, while LiveRoomInfoBean.UserBean keeps is_admin as a string where only "1"
     * counts as true.
     */
    private boolean is_admin;
    private String aperture_svga;
    private int is_room;

    public EvenWheatBean() {
    }

    /**
     * Fills five fields only; voice_status and is_room stay 0, headdress and aperture_svga stay
     * null, and is_admin stays false.
     */
    public EvenWheatBean(String user_id, String user_nickname, String avatar, int location, String gift_earnings) {
        this.user_id = user_id;
        this.user_nickname = user_nickname;
        this.avatar = avatar;
        this.location = location;
        this.gift_earnings = gift_earnings;
    }

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public int getLocation() { return location; }
    public void setLocation(int location) { this.location = location; }
    public int getVoice_status() { return voice_status; }
    public void setVoice_status(int voice_status) { this.voice_status = voice_status; }
    public String getHeaddress() { return headdress; }
    public void setHeaddress(String headdress) { this.headdress = headdress; }
    public String getUser_nickname() { return user_nickname; }
    public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
    public String getGift_earnings() { return gift_earnings; }
    public void setGift_earnings(String gift_earnings) { this.gift_earnings = gift_earnings; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public boolean getIs_admin() { return is_admin; }
    public void setIs_admin(boolean is_admin) { this.is_admin = is_admin; }
    public String getAperture_svga() { return aperture_svga; }
    public void setAperture_svga(String aperture_svga) { this.aperture_svga = aperture_svga; }
    public int getIs_room() { return is_room; }
    public void setIs_room(int is_room) { this.is_room = is_room; }
}
