// Stand-in for Agora io.agora.rtc.RtcEngine: no audio; keeps channel, role, mute and mixing state and
// answers on the handler (posted to the main looper) with the callbacks a joined channel gives.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean muted;
    private int mixing; // 0 none, 710 playing, 711 paused
    private int reverb, earVolume, playbackVolume = 100;
    private boolean ear;

    private RtcEngine(IRtcEngineEventHandler handler) { this.handler = handler; }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine(handler);
    }

    /** No native engine here to free; the next create() gives a fresh one. */
    public static synchronized void destroy() {
    }

    private void post(Runnable r) { if (handler != null) new Handler(Looper.getMainLooper()).post(r); }

    public int setLogFile(String path) { return 0; }

    public int setAudioProfile(int profile, int scenario) { return 0; }

    public int setChannelProfile(int profile) { return 0; }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }

    public int joinChannel(String token, final String channelName, String optionalInfo, final int optionalUid) {
        if (channel != null) return -17;
        channel = channelName;
        uid = optionalUid;
        post(new Runnable() { public void run() { handler.onJoinChannelSuccess(channelName, optionalUid, 0); } });
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        channel = null;
        mixing = 0;
        post(new Runnable() { public void run() { handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()); } });
        return 0;
    }

    public int setClientRole(final int newRole) {
        final int old = role;
        role = newRole;
        if (channel != null && old != newRole) post(new Runnable() { public void run() { handler.onClientRoleChanged(old, newRole); } });
        return 0;
    }

    public int muteLocalAudioStream(boolean mute) {
        muted = mute;
        return 0;
    }

    public int setLocalVoiceReverbPreset(int preset) { reverb = preset; return 0; }

    public int enableInEarMonitoring(boolean enabled) { ear = enabled; return 0; }

    public int setInEarMonitoringVolume(int volume) { earVolume = volume; return 0; }

    public int adjustPlaybackSignalVolume(int volume) { playbackVolume = volume; return 0; }

    public int adjustAudioMixingVolume(int volume) { return 0; }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return mixingState(710, 720);
    }

    public int pauseAudioMixing() { return mixing == 710 ? mixingState(711, 725) : 0; }

    public int resumeAudioMixing() { return mixing == 711 ? mixingState(710, 726) : 0; }

    /** Nothing is played, so a mix never ends by itself; a stop is not reported (the app reads 713 as "track over"). */
    public int stopAudioMixing() {
        mixing = 0;
        return 0;
    }

    private int mixingState(final int state, final int reason) {
        mixing = state;
        post(new Runnable() { public void run() { handler.onAudioMixingStateChanged(state, reason); } });
        return 0;
    }
}
