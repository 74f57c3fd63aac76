/*
 * Records a voice clip while the user holds the panel down and hands its path and length to the
 * callback. A touch-down calls start(), which writes AAC audio in an MPEG-4 file in the cache
 * folder. A lift calls stop(true) and a cancel calls stop(false). Both calls share the recorder
 * and its start time, and the recorder is null whenever no recording runs, so stop() may be called
 * at any time.
 */
package com.ixnenor.common.voice;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnenor.common.voice.model.EnterRecordAudioEntity;

import java.io.File;

/** Hold-to-talk recorder panel for the chat input; hands the finished clip to the callback. */
public class RecVoiceFragment extends Fragment {
    public interface MoreClickListener {
        void sendRecording(EnterRecordAudioEntity entity);

        void closeFragment();
    }

    private MoreClickListener callback;
    private MediaRecorder recorder;
    private String path;
    private long startTime;

    public void setCallback(MoreClickListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setText("按住 说话");
        // 160 dp turned into pixels, e.g. 480 px at a density of 3.0.
        button.setMinHeight((int) (160 * getResources().getDisplayMetrics().density));
        button.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                button.setText("松开 发送");
                start();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                button.setText("按住 说话");
                stop(event.getAction() == MotionEvent.ACTION_UP);
            }
            // Returning true claims the gesture, so the UP or CANCEL of the same touch reaches
            // this listener.
            return true;
        });
        return button;
    }

    private void start() {
        // Each press gets a new file name, so clips already handed on are not overwritten.
        path = new File(requireContext().getCacheDir(), "rec_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            // The time is taken only once recording has begun, so the measured length leaves out
            // set-up time.
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            if (recorder != null) {
                recorder.release();
            }
            // A failed start leaves recorder null, and the next release then finds nothing to
            // stop.
            recorder = null;
        }
    }

    private void stop(boolean send) {
        if (recorder == null) {
            return;
        }
        // Read before stop(): a press from 10000 to 10850 ms gives 850, which is later dropped.
        int duration = (int) (SystemClock.elapsedRealtime() - startTime);
        try {
            recorder.stop();
        } catch (Exception e) {
            // MediaRecorder.stop throws when nothing valid was recorded, and the file is then not
            // sent.
            send = false;
        }
        recorder.release();
        recorder = null;
        // Clips under one second are dropped.
        if (send && duration >= 1000 && callback != null) {
            callback.sendRecording(new EnterRecordAudioEntity(path, duration));
        }
    }

    @Override
    public void onDestroyView() {
        // Ends any recording in progress without sending it.
        stop(false);
        if (callback != null) {
            callback.closeFragment();
        }
        super.onDestroyView();
    }
}
