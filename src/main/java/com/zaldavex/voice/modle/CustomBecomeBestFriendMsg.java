/*
 * The constructor fixes the message type. The two text lines reuse
 * CustomBecomeFriendsMsg.SendGemInfo, so both message kinds share one payload shape.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 888: global "became best friends" notice.
public class CustomBecomeBestFriendMsg extends CustomMsg {
    private CustomBecomeFriendsMsg.SendGemInfo send_gem_info;
    /**
     * A string, unlike the int public flags on CustomBecomeNobleMsg.
     */
    private String is_public;

    public CustomBecomeBestFriendMsg() {
        setType(888);
    }

    public CustomBecomeFriendsMsg.SendGemInfo getSend_gem_info() { return send_gem_info; }
    public void setSend_gem_info(CustomBecomeFriendsMsg.SendGemInfo send_gem_info) { this.send_gem_info = send_gem_info; }
    public String getIs_public() { return is_public; }
    public void setIs_public(String is_public) { this.is_public = is_public; }
}
