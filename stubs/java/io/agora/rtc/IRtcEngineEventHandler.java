// Stand-in for Agora io.agora.rtc.IRtcEngineEventHandler (the callbacks the app overrides or the stand-in engine gives).
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /**
     * Empty here; Agora's RtcStats carries fields such as totalDuration and byte counts.
     */
    public static class RtcStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onUserMuteAudio(int uid, boolean muted) {}

    public void onAudioMixingStateChanged(int state, int reason) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
}
