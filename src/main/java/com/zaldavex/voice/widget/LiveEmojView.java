/*
 * Image view on a seat that listens on EventBus while attached; when a room emoji event names this
 * seat's user, it loads the emoji with Glide and hides it again after three seconds.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.zaldavex.voice.ui.live.LiveRoomCenterView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Seat emoji: shows for a few seconds the emoji a room message (image, sender) sends for this seat's user. */
public class LiveEmojView extends AppCompatImageView {
    private static final long SHOW_MS = 3000;
    /**
     * "0" marks an empty seat, which never shows an emoji even if an event carries sender "0".
     */
    private String key = "0";
    private final Runnable hide = () -> setVisibility(GONE);

    public LiveEmojView(Context context) {
        this(context, null);
    }

    public LiveEmojView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** The seat's user id; "0" for an empty seat. */
    public void setKey(String key) {
        this.key = key;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmoj(LiveRoomCenterView.StringPair pair) {
        if ("0".equals(key) || !key.equals(pair.getSecond())) {
            return;
        }
        setVisibility(VISIBLE);
        Glide.with(getContext()).load(pair.getFirst()).into(this);
        // Removing the pending hide first restarts the timer, so a second emoji within three
        // seconds gets its full time.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checking first avoids the EventBus error for registering the same subscriber twice when
        // the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        removeCallbacks(hide);
        super.onDetachedFromWindow();
    }
}
