/*
 * Builds a hidden vertical panel with a close label and three ten-step seek bars for smoothing,
 * whitening and ruddiness. Each bar writes its progress into one shared BeautyParams and passes
 * that same object to the change listener with the bar's type, so the listener sees every current
 * level, not only the changed one. A caller must make the panel visible; the close label only
 * notifies its listener. Changes made before a listener is set are stored but not reported.
 */
package com.zaldavex.live.liveroom.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 美颜面板：磨皮、美白、红润滑杆，数值变化时通知 BeautyParamsChangeListener（changeType 1 磨皮、2 美白、10 红润）
 */
public class BeautySettingPannel extends LinearLayout {

    public interface BeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams params, int changeType);
    }

    public interface BeautyDialogCloseListener {
        void onClickClose();
    }

    public static class BeautyParams {
        public int brightness;
        public int beautyStyle;
        /**
         * These three defaults are also the bars' starting positions.
         */
        public int smoothLevel = 5;
        public int whitenLevel = 3;
        public int ruddyLevel = 2;
        /**
         * The panel never changes this field or the ones after it, so they keep their Java
         * defaults.
         */
        public int bigEyeLevel;
        public int cheekThinLevel;
        public Bitmap filter;
        public int gaussLevel;
        public int eyeLightenLevel;
        public int toothWhitenLevel;
        public int faceShortLevel;
        public int noseSlimLevel;
        public int chinLengthenLevel;
        public int faceVLiftLevel;
    }

    /**
     * Listeners get this same instance, so one that keeps it sees later changes.
     */
    private final BeautyParams params = new BeautyParams();
    private BeautyParamsChangeListener beautyParamsChangeListener;
    private BeautyDialogCloseListener beautyDialogCloseListener;

    public BeautySettingPannel(Context context) {
        this(context, null);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Hidden at build; a caller has to show it.
        setVisibility(GONE);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies; the panel does not hide itself.
                if (beautyDialogCloseListener != null) beautyDialogCloseListener.onClickClose();
            }
        });
        addView(close);
        addSeekBar(1, params.smoothLevel);
        addSeekBar(2, params.whitenLevel);
        addSeekBar(10, params.ruddyLevel);
    }

    /**
     * changeType chooses which field of params the bar writes when it moves.
     */
    private void addSeekBar(final int changeType, int value) {
        SeekBar bar = new SeekBar(getContext());
        // Progress runs from 0 to 9.
        bar.setMax(9);
        // Set before the listener is attached, so building the panel reports no change.
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any type other than 1 or 2 writes ruddyLevel, so the bar built with 10 lands
                // there; programmatic moves count too, since fromUser is not checked.
                if (changeType == 1) params.smoothLevel = progress;
                else if (changeType == 2) params.whitenLevel = progress;
                else params.ruddyLevel = progress;
                // With no listener the new level is only stored in params.
                if (beautyParamsChangeListener != null) beautyParamsChangeListener.onBeautyParamsChange(params, changeType);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(bar);
    }

    public void setBeautyParamsChangeListener(BeautyParamsChangeListener listener) {
        this.beautyParamsChangeListener = listener;
    }

    public void setBeautyDialogCloseListener(BeautyDialogCloseListener listener) {
        this.beautyDialogCloseListener = listener;
    }
}
