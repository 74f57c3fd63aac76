/*
 * Shows a halo that flashes once per show call by running the alpha_in animation on this view. The
 * view rests at alpha 0, jumps to 1 when the animation starts, to 0.5 on each repeat and back to 0
 * at the end, and the animating flag blocks a new start until the running one ends.
 */
package com.zaldavex.voice.widget.mic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldavex.voice.R;

public class RoomApertureView extends View {
    private Animation animation;
    /**
     * 1 while an animation runs, reset to 0 in onAnimationEnd.
     */
    private int animating = 0;
    int index = -1;

    public RoomApertureView(Context context) {
        super(context);
        init();
    }
    public RoomApertureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public RoomApertureView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        setAlpha(0);
        animation= AnimationUtils.loadAnimation(getContext(),R.anim.alpha_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAlpha(0);
                animating = 0;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                setAlpha((float) 0.5);
            }
        });
    }

    public void show(int index) {
        this.index = index;
        // The lock is the class object, so the check and start are serialized across every
        // RoomApertureView, not only this one.
        synchronized (RoomApertureView.class) {
            if (animating==1) return;
            animating=1;
            startAnimation(animation);
        }
    }



}
