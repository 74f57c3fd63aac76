/*
 * The constructor sets the message type. A nested VoiceInfo carries the room status and password.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;
import java.io.Serializable;

// IM type 101: room lock / password changed.
public class CustomRoomClockMsg extends CustomMsg {
    private VoiceInfo voice_info;

    public CustomRoomClockMsg() {
        setType(101);
    }

    public VoiceInfo getVoice_info() { return voice_info; }
    public void setVoice_info(VoiceInfo voice_info) { this.voice_info = voice_info; }

    /**
     * Serializable nested payload. Both fields are strings, so a status check compares text, and
     * both stay null until set.
     */
    public static class VoiceInfo implements Serializable {
        private String voice_status;
        private String voice_psd;

        public String getVoice_status() { return voice_status; }
        public void setVoice_status(String voice_status) { this.voice_status = voice_status; }
        public String getVoice_psd() { return voice_psd; }
        public void setVoice_psd(String voice_psd) { this.voice_psd = voice_psd; }
    }
}
