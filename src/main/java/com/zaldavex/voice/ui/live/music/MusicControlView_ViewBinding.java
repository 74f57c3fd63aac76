/*
 * Binds MusicControlView's fields to views found by id under the source view. It routes clicks on
 * random, play_center, play_left and play_right to target.onClick through debouncing listeners.
 * The required lookups throw if a view is missing or has the wrong type. unbind clears the fields
 * and listeners, and a second call throws IllegalStateException.
 */
package com.zaldavex.voice.ui.live.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class MusicControlView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind. Null marks the bindings as already cleared.
     */
    private MusicControlView target;

    /**
     * Click sources are kept here so unbind can detach their listeners, including play_left and
     * play_right, which have no field on the target.
     */
    private View viewRandom;

    private View viewPlayCenter;

    private View viewPlayLeft;

    private View viewPlayRight;

    public MusicControlView_ViewBinding(final MusicControlView target, View source) {
        this.target = target;

        View view;
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seekBar'", SeekBar.class);
        // random is bound as a plain View because it only needs a click and a background.
        view = Utils.findRequiredView(source, R.id.random, "field 'random' and method 'onClick'");
        target.random = view;
        viewRandom = view;
        // The debouncing listener drops a click that follows another too closely, so a fast double
        // tap does not toggle the mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.art = Utils.findRequiredViewAsType(source, R.id.music_art, "field 'art'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.play_center, "field 'stop' and method 'onClick'");
        // castView checks that play_center is an ImageView, because the target sets images on it.
        target.stop = Utils.castView(view, R.id.play_center, "field 'stop'", ImageView.class);
        viewPlayCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_left, "method 'onClick'");
        viewPlayLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_right, "method 'onClick'");
        viewPlayRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MusicControlView target = this.target;
        // Reads the target once into a local, then clears the field so any later call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar = null;
        target.random = null;
        target.art = null;
        target.name = null;
        target.stop = null;

        // Detaching the listeners drops the references from the views back to the target.
        viewRandom.setOnClickListener(null);
        viewRandom = null;
        viewPlayCenter.setOnClickListener(null);
        viewPlayCenter = null;
        viewPlayLeft.setOnClickListener(null);
        viewPlayLeft = null;
        viewPlayRight.setOnClickListener(null);
        viewPlayRight = null;
    }
}
