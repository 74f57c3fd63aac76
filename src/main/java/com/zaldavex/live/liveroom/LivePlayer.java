/*
 * Wraps one TXLivePusher for the host and one lazily built TXLivePlayer for viewers. initPush
 * builds the pusher and starts the camera preview in the view given to setVideoView, so
 * setVideoView must run first; the push itself begins when StreamPusher.a gets the address. Every
 * camera and beauty setter checks the pusher, so it does nothing before initPush and after
 * exitRoom. exitRoom drops the pusher but only stops the player, so getPlayer later returns that
 * same player.
 */
package com.zaldavex.live.liveroom;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播推拉流：主播推流（TXLivePusher，摄像头、美颜）与观众拉流（TXLivePlayer）
 */
public class LivePlayer extends LiveRoomManager {

    public interface PlayCallback {
        void onSuccess();

        void onError(int code, String msg);
    }

    public interface PlayStateCallback {
        void onPlaySuccess();

        void onPlayFailure();
    }

    /** Starts pushing to the given address. */
    public class StreamPusher {
        /**
         * Reads the outer livePusher when called, so initPush must have run first.
         */
        public void a(String url) {
            livePusher.startPusher(url);
        }
    }

    /** Remembers the rival stream pulled during a PK. */
    public static class PlayController {
        private String playUrl;

        public void b(String url) {
            playUrl = url;
        }
    }

    private final Context context;
    private LiveRoomListener listener;
    /**
     * Null until initPush and again after exitRoom; the setters below test it before each call.
     */
    private TXLivePusher livePusher;
    /**
     * Built by the first getPlayer call and kept after exitRoom, which only stops it.
     */
    private TXLivePlayer player;
    private TXCloudVideoView videoView;
    private final StreamPusher streamPusher = new StreamPusher();
    private final PlayController playController = new PlayController();

    public LivePlayer(Context context) {
        this.context = context;
    }

    public void setListener(LiveRoomListener listener) {
        this.listener = listener;
    }

    public void setVideoView(TXCloudVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void initPush(String url, int videoQuality, PushCallback callback) {
        // A null or empty address reports code -1 and returns before any pusher is built or
        // preview started.
        if (url == null || url.isEmpty()) {
            callback.onPushError(-1, "推流地址为空");
            return;
        }
        // Each call builds a new pusher, replacing the reference held in livePusher.
        livePusher = new TXLivePusher(context);
        livePusher.setVideoQuality(videoQuality, false, false);
        // The preview draws into videoView, so setVideoView must come before this call.
        livePusher.startCameraPreview(videoView);
        // Runs at once on this thread after the preview starts, not when the stream reaches the
        // server.
        callback.onPushStart();
    }

    public TXLivePusher getLivePusher() {
        return livePusher;
    }

    public StreamPusher getStreamPusher() {
        return streamPusher;
    }

    public PlayController getPlayController() {
        return playController;
    }

    public TXLivePlayer getPlayer() {
        if (player == null) {
            player = new TXLivePlayer(context);
        }
        return player;
    }

    public void exitRoom() {
        if (livePusher != null) {
            // The preview is stopped before the push stops; clearing the field makes later setters
            // no-ops and makes the next initPush build a new pusher.
            livePusher.stopCameraPreview(true);
            livePusher.stopPusher();
            livePusher = null;
        }
        if (player != null) {
            // The player is stopped but not cleared, so getPlayer reuses it.
            player.stopPlay(true);
        }
    }

    public void switchCamera() {
        if (livePusher != null) livePusher.switchCamera();
    }

    public void setMirror(boolean mirror) {
        if (livePusher != null) livePusher.setMirror(mirror);
    }

    public void setFlash(boolean on) {
        if (livePusher != null) livePusher.turnOnFlashLight(on);
    }

    public void setBrightness(int level) {
        // Maps the integer level to tenths, so a level of 5 gives 0.5 exposure compensation.
        if (livePusher != null) livePusher.setExposureCompensation(level / 10.0F);
    }

    public void setBeautyFilter(int style, int smooth, int whiten, int ruddy) {
        if (livePusher != null) livePusher.setBeautyFilter(style, smooth, whiten, ruddy);
    }

    public void setBigEyeLevel(int level) {
        if (livePusher != null) livePusher.setEyeScaleLevel(level);
    }

    public void setCheekThinLevel(int level) {
        if (livePusher != null) livePusher.setFaceSlimLevel(level);
    }

    public void setFilter(Bitmap filter) {
        if (livePusher != null) livePusher.setFilter(filter);
    }

    public void setGaussLevel(int level) {
        // Also scales by tenths: a level of 7 gives a ratio of 0.7.
        if (livePusher != null) livePusher.setSpecialRatio(level / 10.0F);
    }

    public void setEyeLightenLevel(int level) {
        // Eye lightening, tooth whitening and face shortening go through the pusher's beauty
        // manager, not through the pusher itself.
        if (livePusher != null) livePusher.getBeautyManager().setEyeLightenLevel(level);
    }

    public void setToothWhitenLevel(int level) {
        if (livePusher != null) livePusher.getBeautyManager().setToothWhitenLevel(level);
    }

    public void setFaceShortLevel(float level) {
        if (livePusher != null) livePusher.getBeautyManager().setFaceShortLevel(level);
    }

    public void setNoseSlimLevel(int level) {
        if (livePusher != null) livePusher.setNoseSlimLevel(level);
    }

    public void setChinLengthenLevel(int level) {
        if (livePusher != null) livePusher.setChinLevel(level);
    }

    public void setFaceVLiftLevel(int level) {
        if (livePusher != null) livePusher.setFaceVLevel(level);
    }
}
