// Stand-in for Tencent UGC com.tencent.ugc.TXUGCRecord: no camera; a recording is an empty video and
// cover file in the cache dir, reported on the main looper when stopped (retCode 1 below minDuration, else 0).
package com.tencent.ugc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.IOException;

public class TXUGCRecord {
    private static TXUGCRecord instance;
    private final Context context;
    private final TXUGCPartsManager parts = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
    private long startTime;

    private TXUGCRecord(Context context) { this.context = context; }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord(context.getApplicationContext());
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) { this.listener = listener; }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        this.config = config;
        return 0;
    }

    public void stopCameraPreview() {}

    public TXUGCPartsManager getPartsManager() { return parts; }

    public int startRecord() {
        if (startTime != 0) return -1;
        startTime = SystemClock.elapsedRealtime();
        return 0;
    }

    public int stopRecord() {
        if (startTime == 0) return -1;
        // Clamped to maxDuration, but the recording does not end by itself at that limit as in the
        // SDK; it ends only when stopRecord is called.
        final long length = Math.min(SystemClock.elapsedRealtime() - startTime, config.maxDuration);
        startTime = 0;
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.retCode = length < config.minDuration ? 1 : 0;
        result.descMsg = "";
        try {
            File video = new File(context.getCacheDir(), "ugc_record.mp4");
            File cover = new File(context.getCacheDir(), "ugc_record.jpg");
            video.createNewFile();
            cover.createNewFile();
            result.videoPath = video.getPath();
            result.coverPath = cover.getPath();
        } catch (IOException e) {
            result.retCode = -1;
            result.descMsg = e.toString();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) return;
                // Sent once, with the whole length, while the SDK reports progress repeatedly
                // during recording.
                listener.onRecordProgress(length);
                listener.onRecordComplete(result);
            }
        });
        return 0;
    }

    public void release() {
        listener = null;
        startTime = 0;
    }
}
