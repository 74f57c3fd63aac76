/*
 * Counts down by adding a large white number centred in this layout, shrinking it from five times
 * its size to normal, and then replacing it with the next number until 1 has been shown. Each
 * number is its own TextView. It is added when its step starts and removed in its animation's end
 * callback, which also starts the next step.
 */
package com.zaldavex.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.http.okhttp.R;

/**
 * 开播倒计时view
 */
public class LiveStartLiveCountDownView extends RelativeLayout {
    private Context context;

    public LiveStartLiveCountDownView(Context context) {
        super(context);
        initContext(context);
    }

    public LiveStartLiveCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public LiveStartLiveCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    public void showCount(final int count) {
        final TextView text = new TextView(this.context);
        text.setTextColor(this.getResources().getColor(R.color.white));
        text.setText(String.valueOf(count));
        text.setTextSize(30);
        this.addView(text);

        // addView without params gives the child default RelativeLayout params, so this cast holds
        // and the centring rule can be added.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) text.getLayoutParams();
        layoutParams.addRule(CENTER_IN_PARENT);
        text.setLayoutParams(layoutParams);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(text, "scaleX", 5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(text, "scaleY", 5f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(text);
                // The chain runs 3, 2, 1 and then stops. Any other start value except 1 jumps
                // straight to 1, so showCount(5) shows 5 and then 1.
                if (count == 1) {
                    return;
                }
                showCount(count == 3 ? 2 : 1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // 1000 * 3 / 5 is 600ms per number, so a run starting from 3 lasts about 1.8s.
        set.setDuration(1000 * 3 / 5);
        set.start();
    }
}
