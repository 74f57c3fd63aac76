// Stand-in for Tencent UGC com.tencent.ugc.TXRecordCommon (listener, result and simple config the app uses).
package com.tencent.ugc;

import android.os.Bundle;

/**
 * Unlike the SDK class, this holds no quality, result or event constants.
 */
public class TXRecordCommon {
    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public static class TXUGCSimpleConfig {
        public int videoQuality = 1;
        public boolean isFront = true;
        public int minDuration = 5000;
        public int maxDuration = 60000;
    }
}
