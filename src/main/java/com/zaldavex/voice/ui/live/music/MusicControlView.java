/*
 * Shows the artist and title of the saved current song and sends previous, play/pause, next and
 * random/loop commands to the MusicPlayerManager singleton. Its seek bar sets the mix volume on a
 * 0 to 100 scale. initView tints and syncs the seek bar and the mode icon, then calls refreshUi.
 * refreshUi reloads the saved song into currentSong and shows or hides the whole view. The
 * transport buttons do nothing while currentSong is null, so refreshUi must have run before they
 * have any effect.
 */
package com.zaldavex.voice.ui.live.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.live.BaseView;
import com.zaldavex.voice.ui.live.audio.MusicPlayerManager;
import com.zaldavex.voice.utils.ViewUtils;

/**
 * 背景音乐播放控制
 */

public class MusicControlView extends BaseView {
    @BindView(R.id.random)
    View random;

    @BindView(R.id.play_center)
    ImageView stop;

    @BindView(R.id.music_art)
    TextView art;
    @BindView(R.id.music_name)
    TextView name;

    @BindView(R.id.seek)
    SeekBar seekBar;

    /**
     * Result of loadSavedPlaying from the last refreshUi. While it is null, the previous,
     * play/pause and next clicks are ignored.
     */
    private Song currentSong;

    public MusicControlView(Context context) {
        super(context);
    }

    public MusicControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @OnClick({R.id.random, R.id.play_center, R.id.play_left, R.id.play_right})
    public void onClick(View v) {
        // The random case reads the mode back from the manager after toggling, so the icon shows
        // the state the manager actually holds.
        switch (v.getId()) {
            case R.id.random:
                MusicPlayerManager.getInstance().setRandomMode(!MusicPlayerManager.getInstance().isRandomMode());
                random.setBackgroundResource(MusicPlayerManager.getInstance().isRandomMode() ? R.mipmap.play_random : R.mipmap.play_loop);
                break;
            case R.id.play_left:
                // The previous and next cases only act once refreshUi has found a saved song.
                if (currentSong != null) {
                    MusicPlayerManager.getInstance().playPrevious();
                }
                break;
            case R.id.play_center:
                if (currentSong != null) {
                    // Any index other than -1 counts as playing, so this pauses and shows the start
                    // icon. Index -1 resumes and shows the stop icon.
                    if (MusicPlayerManager.getInstance().getCurrentMusic().index != -1) {
                        stop.setImageResource(R.mipmap.play_start);
                        MusicPlayerManager.getInstance().pause();
                    } else {
                        stop.setImageResource(R.mipmap.play_stop);
                        MusicPlayerManager.getInstance().resume();
                    }
                }
                break;
            case R.id.play_right:
                if (currentSong != null) {
                    MusicPlayerManager.getInstance().playNext();
                }
                break;
        }
    }

    @Override
    public void initView(View view) {
        // SRC_ATOP tints only the drawn pixels, so the thumb and track keep their shapes but turn
        // white.
        seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // With a max of 100, progress maps one to one onto the mix volume. The value is set before
        // the listener is attached, so this initial sync does not call setMixVolume again.
        seekBar.setMax(100);
        seekBar.setProgress(MusicPlayerManager.getInstance().getMixVolume());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is pushed to the manager, whether or not fromUser is set.
                MusicPlayerManager.getInstance().setMixVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shows the current mode icon when the view opens, matching what the random click sets.
        random.setBackgroundResource(MusicPlayerManager.getInstance().isRandomMode() ? R.mipmap.play_random : R.mipmap.play_loop);
        refreshUi();
    }

    public void refreshUi() {
        currentSong = MusicPlayerManager.getInstance().loadSavedPlaying();
        if (currentSong != null) {
            ViewUtils.setVisibleAnimated(this, true);

            art.setText(currentSong.getArtist());
            name.setText(currentSong.getTitle());

            // Index -1 shows the start icon and any other index shows the stop icon, the same
            // pairing onClick leaves after a pause or resume.
            stop.setImageResource(MusicPlayerManager.getInstance().getCurrentMusic().index == -1 ? R.mipmap.play_start :
                    R.mipmap.play_stop);
            ViewUtils.setVisibleAnimated(this, true);
        } else {
            // With no saved song, the view is hidden instead of showing stale text.
            ViewUtils.setVisibleAnimated(this, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.music_controll;
    }
}
