/*
 * Carries the target user id and an fid string. The constructor sets the type, so a new instance
 * needs no setType call.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 93: best-friend request in a room.
public class CustomBestFriendsMsg extends CustomMsg {
    private String to_user_id;
    private String fid;

    public CustomBestFriendsMsg() {
        setType(93);
    }

    public String getTo_user_id() { return to_user_id; }
    public void setTo_user_id(String to_user_id) { this.to_user_id = to_user_id; }
    public String getFid() { return fid; }
    public void setFid(String fid) { this.fid = fid; }
}
