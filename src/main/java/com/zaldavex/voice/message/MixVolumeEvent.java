package com.zaldavex.voice.message;

/** A mic user's voice state (0 = silent) from the volume indication. */
public class MixVolumeEvent {
    private final int userId;
    private final int voiceStatus;

    public MixVolumeEvent(int userId, int voiceStatus) {
        this.userId = userId;
        this.voiceStatus = voiceStatus;
    }

    public int getUserId() {
        return userId;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }
}
