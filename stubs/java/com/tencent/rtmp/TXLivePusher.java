// Stand-in for Tencent LiteAV com.tencent.rtmp.TXLivePusher: no camera or stream; keeps config and pushing state.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private TXLivePushConfig config = new TXLivePushConfig();
    private boolean pushing;

    public TXLivePusher(Context context) {}

    public void setConfig(TXLivePushConfig config) { this.config = config; }

    public TXLivePushConfig getConfig() { return config; }

    public void startCameraPreview(TXCloudVideoView view) {}

    public void stopCameraPreview(boolean clearLastFrame) {}

    public int startPusher(String url) {
        if (url == null || url.isEmpty()) return -1;
        pushing = true;
        return 0;
    }

    public void stopPusher() { pushing = false; }

    public boolean isPushing() { return pushing; }

    public boolean setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) { return true; }
}
