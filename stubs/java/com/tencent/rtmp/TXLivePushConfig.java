// Stand-in for Tencent LiteAV com.tencent.rtmp.TXLivePushConfig (values are kept only).
package com.tencent.rtmp;

public class TXLivePushConfig {
    int videoResolution;
    boolean autoAdjustBitrate = true;
    int videoBitrate;
    int videoEncodeGop;

    public void setVideoResolution(int resolution) { videoResolution = resolution; }

    public void setAutoAdjustBitrate(boolean enable) { autoAdjustBitrate = enable; }

    public void setVideoBitrate(int bitrate) { videoBitrate = bitrate; }

    public void setVideoEncodeGop(int gop) { videoEncodeGop = gop; }
}
