/*
 * Each addHeart call adds a new star image at the bottom centre and animates it upward while
 * fading it out over two seconds. The image is removed afterwards, so any number of hearts can
 * float at once.
 */
package com.zaldavex.live.heart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 点赞飘心：每次 addHeart 从底部飘起一颗心，动画结束后移除
 */
public class HeartLayout extends RelativeLayout {

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(android.R.drawable.star_big_on);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);
        // Passing true makes the translate and alpha animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        // Horizontal drift is random in the range -100 to 100 px. The rise is the layout height
        // but at least 400 px, so a layout 300 px tall still moves the heart 400 px.
        set.addAnimation(new TranslateAnimation(0, (float) (Math.random() - 0.5) * 200, 0, -Math.max(getHeight(), 400)));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(2000);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to run after the current callback, because removing a view
                // from inside its animation end callback while drawing can break the draw pass.
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        heart.startAnimation(set);
    }
}
