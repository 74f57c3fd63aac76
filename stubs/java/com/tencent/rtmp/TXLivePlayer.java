// Stand-in for Tencent LiteAV com.tencent.rtmp.TXLivePlayer: renders nothing; startPlay answers
// PLAY_EVT_PLAY_BEGIN (2004) on the main looper.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private boolean playing;
    private int renderMode;

    public TXLivePlayer(Context context) {}

    public void setPlayerView(TXCloudVideoView view) { this.view = view; }

    /**
     * Always true and changes nothing, whereas the SDK reports false when hardware decoding cannot
     * be turned on.
     */
    public boolean enableHardwareDecode(boolean enable) { return true; }

    public void setRenderMode(int mode) { renderMode = mode; }

    public void setPlayListener(ITXLivePlayListener listener) { this.listener = listener; }

    public int startPlay(String url, int playType) {
        if (url == null || url.isEmpty()) return -1;
        playing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { if (playing && listener != null) listener.onPlayEvent(2004, new Bundle()); }
        });
        return 0;
    }

    public boolean isPlaying() { return playing; }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }
}
