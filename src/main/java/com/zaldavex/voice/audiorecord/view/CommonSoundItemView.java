/*
 * A text row that plays its AudioEntity through one MediaPlayer at a time; a non-null player means
 * the clip is preparing or playing. A tap while active stops it, otherwise it prepares
 * asynchronously and starts when ready. Completion, new data, detaching and setup errors all go
 * through stop, which releases the player and resets the label.
 */
package com.zaldavex.voice.audiorecord.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zaldavex.voice.audiorecord.entity.AudioEntity;

/** Voice-clip row: tap plays the clip, tap again stops it. */
public class CommonSoundItemView extends AppCompatTextView {
    private AudioEntity soundData;
    private MediaPlayer player;

    public CommonSoundItemView(Context context) {
        this(context, null);
    }

    public CommonSoundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setText("▶ 语音");
        setOnClickListener(v -> toggle());
    }

    public void setSoundData(AudioEntity soundData) {
        // Releases any clip still playing before the data changes under it.
        stop();
        this.soundData = soundData;
    }

    private void toggle() {
        // Also catches taps during the async preparation, cancelling before playback starts.
        if (player != null) {
            stop();
            return;
        }
        // With no clip or no file the tap does nothing.
        if (soundData == null || soundData.getAudioFile() == null) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(soundData.getAudioFile());
            player.setOnCompletionListener(mp -> stop());
            player.setOnPreparedListener(MediaPlayer::start);
            // Preparation runs asynchronously and start comes from the prepared callback; the
            // label switches at once.
            player.prepareAsync();
            setText("■ 语音");
        } catch (Exception e) {
            // A failed data source releases the half-built player and restores the play label.
            stop();
        }
    }

    /**
     * Safe to call repeatedly; with no player it only resets the label.
     */
    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        setText("▶ 语音");
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
