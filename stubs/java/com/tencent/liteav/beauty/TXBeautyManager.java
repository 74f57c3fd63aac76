// Stand-in for Tencent LiteAV com.tencent.liteav.beauty.TXBeautyManager: no camera image here, levels are ignored.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    public void setEyeLightenLevel(float level) {}

    public void setToothWhitenLevel(float level) {}

    public void setFaceShortLevel(float level) {}
}
