/*
 * Lets the user set the room's playback level with a slider and a mute icon, mirroring both to the
 * room callback and to the device's music stream. The constructor runs initView() at once, which
 * tints the slider, gets the AudioManager and picks the icon from the starting volume. setup()
 * must then be called to store the callback, set the 0 to 400 range and listen for drags. Both
 * drags and icon taps update muted, report the level through onSeatLocked, and end in
 * applyVolume().
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.ui.BaseDialog2;

public class VolumSetDialog extends BaseDialog2 implements View.OnClickListener{
    /**
     * True whenever the slider was last set to zero, whether by a drag or by the icon tap.
     */
    private boolean  muted;
    private AudioManager audioManager;

    @BindView(R.id.voice_state_view)
    ImageView muteIv;
    @BindView(R.id.seek)
    SeekBar seekBar;

    private RoomActionCallback roomController;
    private Context context;
    private int volume;

    public VolumSetDialog(Context context, int volume) {
        super(context);
        this.volume = volume;
        // Stored before initView() because initView reads this.context to get the audio service;
        // the seekBar and muteIv it uses must already be bound by the base constructor.
        this.context=context;
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_volumeset;
    }

    public void initView(){
        seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        applyWindowStyle();
        applyWindowLayout();
        // muted is still false at this point, so the icon depends only on whether the starting
        // volume is 0.
        if (this.muted || this.volume == 0) {
            muteIv.setImageResource(R.mipmap.live_room_voice_close_icon);

        } else {
            muteIv.setImageResource(R.mipmap.live_room_voice_open_icon);
        }
    }

    public void setup(RoomActionCallback roomController){
        super.onShow();
        setWidthRatio(1.0f);
        this.roomController = roomController;
        // The stored volume is placed directly on the 0 to 400 scale, and SeekBar clamps any
        // larger value to the end.
        seekBar.setMax(400);
        seekBar.setProgress(volume);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls to setProgress from onClick arrive with fromUser false and are ignored
                // here, which is why onClick reports the level itself.
                if (fromUser) {
                    // keep the last non-zero level so unmuting can restore it
                    if (progress != 0){
                        volume =progress;
                    }
                    // For example, dragging to 150 stores 150, reports 150 and unmutes; dragging
                    // back to 0 keeps 150 in volume, reports 0 and mutes.
                    VolumSetDialog.this.roomController.onSeatLocked(progress);
                    if (progress ==0){
                        VolumSetDialog.this.muteIv.setImageResource(R.mipmap.live_room_voice_close_icon);
                        VolumSetDialog.this.muted=true;
                    }else {
                        VolumSetDialog.this.muteIv.setImageResource(R.mipmap.live_room_voice_open_icon);
                        VolumSetDialog.this.muted=false;
                    }
                    applyVolume();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.voice_state_view)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.voice_state_view) {
            if (!this.muted) {
                muteIv.setImageResource(R.mipmap.live_room_voice_close_icon);
                this.muted =true;
                this.seekBar.setProgress(0);
                this.roomController.onSeatLocked(0);
            } else {
                muteIv.setImageResource(R.mipmap.live_room_voice_open_icon);
                this.muted = false;
                // Restores the last non-zero level, such as 150 after a drag to 0, or the
                // constructor's value if the user never dragged, which may itself be 0.
                this.seekBar.setProgress(this.volume);
                this.roomController.onSeatLocked(this.volume);
            }
            applyVolume();
        }
    }

    private void applyVolume() {
        // The stream index is set to 0 when muted and to the fixed value 8 otherwise, whatever the
        // slider position. Flags of 0 mean no system volume UI is shown.
        if (this.muted) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
        }
    }
}
