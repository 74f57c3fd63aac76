/*
 * The constructor sets the type. is_ban_voice is an int flag that stays 0 when unset, whereas
 * LiveRoomInfoBean.UserBean keeps is_ban_voice as a string.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 65: voice banned on mic.
public class CustomShutUpVoiceMsg extends CustomMsg {
    private int is_ban_voice;

    public CustomShutUpVoiceMsg() {
        setType(65);
    }

    public int getIs_ban_voice() { return is_ban_voice; }
    public void setIs_ban_voice(int is_ban_voice) { this.is_ban_voice = is_ban_voice; }
}
