/*
 * Room-detail change message carrying cover, title and background strings; the constructor sets
 * the type.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 47: room name / cover / background changed.
public class CustomUpdateRoomDetail extends CustomMsg {
    private String voice_avatar;
    private String voice_title;
    /**
     * voice_bg is a string here but an int in BackGroudList, so comparing the two needs a
     * conversion. Unset fields stay null.
     */
    private String voice_bg;

    public CustomUpdateRoomDetail() {
        setType(47);
    }

    public String getVoice_avatar() { return voice_avatar; }
    public void setVoice_avatar(String voice_avatar) { this.voice_avatar = voice_avatar; }
    public String getVoice_title() { return voice_title; }
    public void setVoice_title(String voice_title) { this.voice_title = voice_title; }
    public String getVoice_bg() { return voice_bg; }
    public void setVoice_bg(String voice_bg) { this.voice_bg = voice_bg; }
}
