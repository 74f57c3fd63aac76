/*
 * Plays queued gift banners in a vertical stack. addGift appends a model, and after start a
 * PeriodicTask ticks every 1000 ms. Each tick shows the head of the queue unless two banners are
 * already animating. showGift inflates a 230x50 dp row with the sender's name, message, avatar and
 * gift icon. The row slides in from the left over one second and is removed one second after the
 * slide ends. clear removes every banner and stops the timer.
 */
package com.zaldavex.voice.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.zaldavex.voice.R;
import com.ixnenor.common.gift.anim.model.GiftAnimationModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.PeriodicTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GiftAnimationContentView extends LinearLayout implements PeriodicTask.PeriodicTaskListener {

    public GiftAnimationContentView(Context context) {
        super(context);
        init();
    }

    public GiftAnimationContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftAnimationContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * FIFO queue: onTick shows index 0 and showGift removes index 0 afterwards.
     */
    private List<GiftAnimationModel> gifts = new ArrayList<>();

    private void init() {
        animationQueue = new PeriodicTask();
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Only queues the model; nothing appears until start has been called.
     */
    public void addGift(GiftAnimationModel model) {
        gifts.add(model);
    }

    /**
     * Banners in flight. onTick waits while this is 2, and the callback below lowers it but never
     * below 0.
     */
    private int showingCount = 0;

    private void showGift(GiftAnimationModel model) {
        showingCount++;
        @SuppressLint("InflateParams")
        View view = View.inflate(getContext(), R.layout.item_gift_animation, null);

        ((TextView) view.findViewById(R.id.tv_user_nickname)).setText(model.getUserNickname());
        ((TextView) view.findViewById(R.id.tv_text)).setText(model.getMsg());

        CircleImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        CircleImageView ivGift = view.findViewById(R.id.iv_gift);

        AppUtils.loadEmptyPlaceholderImage(getContext(), AppUtils.getFullUrl(model.getUserAvatar()), ivAvatar);
        AppUtils.loadEmptyPlaceholderImage(getContext(), AppUtils.getFullUrl(model.getGiftIcon()), ivGift);

        view.setLayoutParams(new LinearLayout.LayoutParams(com.blankj.utilcode.util.ConvertUtils.dp2px(230.0F),
                com.blankj.utilcode.util.ConvertUtils.dp2px(50.0F)));


        addView(view);
        // The row starts one banner width to the left of its slot and slides to 0, entering from
        // the left edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{-com.blankj.utilcode.util.ConvertUtils.dp2px(230.0F), 0.0F});
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // The count drops when the slide finishes, not when the row is removed, so a new
                // banner can start while this one lingers for its extra second.
                if (showingCount != 0) showingCount--;
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeView(view);
                    }
                }, 1000);

            }
        });
        animator.setDuration(1000).start();

        // Removes the model just shown, since onTick always passes gifts.get(0); the size check
        // keeps an empty list from throwing.
        if (gifts.size() != 0) gifts.remove(0);
    }

    private PeriodicTask animationQueue;


    public void start() {
        // One tick per second, with at most one banner started per tick.
        animationQueue.setInterval(1000);
        animationQueue.setListener(this);
        animationQueue.startTimer(true);
    }

    @Override
    public void onTick() {
        if (gifts.size() == 0 || showingCount == 2) return;
        showGift(gifts.get(0));
    }

    public void clear() {
        removeAllViews();
        if (animationQueue != null) animationQueue.stopTimer();
    }
}
