// Stand-in for Tencent LiteAV com.tencent.rtmp.TXLivePusher: no camera or stream; keeps config and pushing state, camera and beauty calls do nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.liteav.beauty.TXBeautyManager;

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

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private boolean frontCamera = true;

    /**
     * Only flips the flag that turnOnFlashLight reads; no camera is switched in this stub.
     */
    public void switchCamera() { frontCamera = !frontCamera; }

    public void setMirror(boolean enable) {}

    /**
     * Ignores enable and only reports whether the back camera is selected; no light is switched,
     * unlike the SDK.
     */
    public boolean turnOnFlashLight(boolean enable) { return !frontCamera; }

    public void setExposureCompensation(float value) {}

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) { return true; }

    public void setFilter(Bitmap bmp) {}

    public void setSpecialRatio(float ratio) {}

    public void setEyeScaleLevel(int level) {}

    public void setFaceSlimLevel(int level) {}

    public void setFaceVLevel(int level) {}

    public void setChinLevel(int level) {}

    public void setNoseSlimLevel(int level) {}

    public TXBeautyManager getBeautyManager() { return beautyManager; }
}
