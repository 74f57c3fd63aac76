/*
 * Wraps one process-wide RtcEngine in static methods. getEngine creates it on first use through
 * initEngine, which also rebuilds an eight-entry seat table and registers an event handler. The
 * handler assigns seats as remote users join and leave, forwards mute and volume changes to
 * VolumeView, and moves MusicPlayerManager to the next track when mixing stops. Callers join a
 * channel, set the client role, then use the mixing and in-ear methods; leaveChannel leaves the
 * channel, while release also destroys the engine so that the next call builds a new one.
 */
package com.zaldavex.voice.ui.live.audio;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.ui.live.VolumeView;
import com.zaldavex.voice.utils.NumberUtils;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

public class RtcManager {
    private static final String TAG = "d";
    static private RtcEngine engine;
    static private String channelName;

    /**
     * In each seat, flag true means free, and index holds the uid of the remote user who took it.
     */
    private static List<ItemState> seats = new ArrayList<>();


    public static void initEngine() {
        // Rebuilt on every init, so seat assignments do not carry over from a destroyed engine;
        // every seat starts free with index 0.
        seats = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            seats.add(new ItemState(0, true));
        }
        String appKey = ConfigModel.getInitData().getApp_qgorq_key();
        try {
            engine = RtcEngine.create(CuckooApplication.getInstance(), appKey, new IRtcEngineEventHandler() {
                @Override
                public void onUserMuteAudio(int uid, boolean muted) {
                    super.onUserMuteAudio(uid, muted);
                    // Sends 0 when muted and 1 when unmuted, the same mapping setClientRole uses
                    // for the local user.
                    VolumeView.postVolumeEvent(uid, muted ? 0 : 1);
                }

                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onJoinChannelSuccess(channel, uid, elapsed);
                    LogUtils.i(TAG, "onJoinChannelSuccess: " + uid + "");
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                    super.onUserOffline(uid, reason);
                    LogUtils.i(TAG, "onUserOffline: " + uid + "");
                    // Marks the seat free but leaves its index unchanged, so it still matches this
                    // uid until onUserJoined gives it to someone else.
                    ItemState seatBean = getSeatByUid(uid);
                    if (seatBean != null) {
                        seatBean.setFlag(true);
                    }
                }

                @Override
                public void onAudioMixingStateChanged(int state, int reason) {
                    super.onAudioMixingStateChanged(state, reason);
                    switch (state) {
                        //音乐文件正常播放
                        case 710:
                            LogUtils.d("音乐文件正常播放");
                            break;
                        //音乐文件暂停播放
                        case 711:
                            LogUtils.d("音乐文件暂停播放");
                            break;
                        //音乐文件停止播放
                        case 713:
                            LogUtils.d("音乐文件停止播放");
                            MusicPlayerManager.getInstance().playNext();
                            break;
                        //音乐文件报错
                        case 714:
                            LogUtils.d("音乐文件报错.errorCode " + reason);
                            ToastUtils.showShort("音乐文件无法播放");
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onUserJoined(int uid, int elapsed) {
                    LogUtils.i(TAG, "onUserJoined: " + uid + "");
                    // Takes the first free seat in list order; when all eight are taken the user
                    // gets no seat, and nothing is logged.
                    ItemState seatBean = getFreeSeat();
                    if (seatBean != null) {
                        seatBean.setFlag(false);
                        seatBean.setIndex(uid);
                    }
                    super.onUserJoined(uid, elapsed);
                }

                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                    if (speakers != null) {
                        for (AudioVolumeInfo speaker : speakers) {
                            // Speakers at volume 10 or below are skipped. The level is divided by
                            // 200, so a volume of 100 is posted as 0.5.
                            if (speaker.volume > 10) {
                                if (speaker.uid == 0) {
                                    // uid 0 is the local user
                                    VolumeView.postVolume(NumberUtils.toInt((Object) SaveData.getInstance().getId()), ((float) speaker.volume / 200));
                                } else VolumeView.postVolume(speaker.uid, ((float) speaker.volume / 200));
                            }
                        }
                    }
                }
            });
            engine.setLogFile("/sdcard/chatRoom.log");
        } catch (Exception e) {

            // Any creation failure becomes an unchecked exception with the stack trace, so
            // getEngine never returns a null engine silently.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

        engine.setAudioProfile(2, 3);
        engine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Requests volume callbacks about once per second, which drive onAudioVolumeIndication
        // above.
        engine.enableAudioVolumeIndication(1000, 3, false);
    }

    public static void joinChannel(String name) {
        Log.d(TAG, "joinChannel " + name);
        channelName = name;
        // The uid comes from Integer.parseInt on the saved id, so an id that is not numeric throws
        // NumberFormatException. channelName is kept only for logging and is cleared on leave.
        getEngine().joinChannel(null, channelName, "", Integer.parseInt(SaveData.getInstance().getId()));
    }

    public static void setClientRole(int role) {
        getEngine().setClientRole(role);
        if (role == io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER) {
            // On becoming broadcaster, re-applies the saved mute preference and posts that state
            // for the user's own id.
            boolean muteMe = SPUtils.getInstance("voice").getBoolean("muteMe", false);
            muteLocalAudio(muteMe);
            VolumeView.postVolumeEvent(NumberUtils.toInt((Object) SaveData.getInstance().getId()), muteMe ? 0 : 1);
        }
        //如果是观众的话，需要停止播放音乐
        if (role == io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE) {
            MusicPlayerManager.getInstance().release();
        }
    }

    public static void leaveChannel() {
        Log.d(TAG, "leaveChannel " + channelName);
        // Releases the music player before leaving, so the track stops before the engine leaves
        // the channel.
        MusicPlayerManager.getInstance().release();
        getEngine().leaveChannel();
        channelName = null;
    }

    public static void muteLocalAudio(boolean muted) {
        getEngine().muteLocalAudioStream(muted);
    }

    public static void setVoiceReverbPreset(int preset) {
        getEngine().setLocalVoiceReverbPreset(preset);
    }

    //耳返设置
    public static void setInEarMonitoring(boolean enable) {
        getEngine().enableInEarMonitoring(enable);
    }

    /**
     * 耳返音量设置
     */
    public static void setInEarMonitoringVolume(int earMonitoringVolume) {
        getEngine().setInEarMonitoringVolume(earMonitoringVolume);
    }

    /**
     * 调节播放信号音量
     */
    public static void adjustPlaybackSignalVolume(int volume) {
        int i = getEngine().adjustPlaybackSignalVolume(volume);
        // Logs the requested volume together with the engine's return code.
        Log.e("SignalVolume", volume + "===" + i);
    }

    //开始混音
    public static void startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        getEngine().startAudioMixing(filePath, loopback, replace, cycle);
    }

    public static void pauseAudioMixing() {
        getEngine().pauseAudioMixing();
    }

    public static void resumeAudioMixing() {
        getEngine().resumeAudioMixing();
    }

    //停止混音
    public static void stopAudioMixing() {
        getEngine().stopAudioMixing();
    }

    //设置混音音量
    public static void adjustAudioMixingVolume(int volume) {
        getEngine().adjustAudioMixingVolume(volume);
    }

    public static RtcEngine getEngine() {
        // Lazy creation means any method here, including release, builds a new engine if none
        // exists.
        if (engine == null) initEngine();
        return engine;
    }

    public static void release() {
        getEngine().leaveChannel();
        MusicPlayerManager.getInstance().release();
        channelName = null;
        // Destroys the engine, then clears the reference, so the next getEngine call runs
        // initEngine again and resets the seats.
        RtcEngine.destroy();
        engine = null;
    }


    /**
     * 获取空闲座位
     */
    public static ItemState getFreeSeat() {
        for (ItemState seatBean : seats) {
            // Returns the first seat whose flag is true, or null if every seat is taken.
            if (seatBean.flag) {
                return seatBean;
            }
        }
        return null;
    }

    /**
     * 根据uid获取座位
     */
    public static ItemState getSeatByUid(int uid) {
        for (ItemState seatBean : seats) {
            // Matches on index alone and ignores flag. Because unused seats keep index 0, a lookup
            // for uid 0 returns the first seat that was never assigned.
            if (seatBean.index == uid) {
                return seatBean;
            }
        }
        return null;
    }

}
