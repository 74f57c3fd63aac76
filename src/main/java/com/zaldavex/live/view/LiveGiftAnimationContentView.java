/*
 * Each call to addGift appends to pendingGifts, and the first call starts the PeriodicTask. Each
 * tick, onTick passes the head to showGift, which inflates a row, binds the sender's name, the
 * message text and the images, and slides the row in. When a slide ends, the 'x1' count on that
 * row pulses. The pulse fires the GiftAnimationListener start and end callbacks, and the row is
 * removed one second later. animatingCount is shared between onTick and the slide-end callback and
 * limits how many rows animate at once.
 */
package com.zaldavex.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaldavex.live.bean.GiftMsg;
import com.zaldavex.voice.R;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.PeriodicTask;
import com.http.okhttp.api.ApiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues gift messages and shows each one as a row that slides in from the left. onTick starts
 * the head of pendingGifts whenever fewer than two rows are animating.
 */
public class LiveGiftAnimationContentView extends LinearLayout implements PeriodicTask.PeriodicTaskListener {
    private PeriodicTask scheduler;

    /**
     * The head is the next gift to show. showGift drops the head as soon as its slide starts, so
     * the following tick already sees the next gift.
     */
    private List<GiftMsg> pendingGifts = new ArrayList<>();

    /**
     * Counts rows whose slide is still running. It is raised in showGift and lowered in the
     * slide-end callback, never below zero, and onTick compares it with 2.
     */
    private int animatingCount = 0;

    private int maxConcurrent = 1;

    /**
     * Set by the first addGift and not cleared here, so the scheduler is started once and later
     * calls only queue.
     */
    private boolean running = false;

    private List<GiftMsg> shownGifts = new ArrayList<>();

    public LiveGiftAnimationContentView(Context context) {
        super(context);
        initView();
    }

    public LiveGiftAnimationContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveGiftAnimationContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        scheduler = new PeriodicTask();
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Queues a gift; the first one starts the ticks, and onTick shows the queue from then on.
     */
    public void addGift(GiftMsg gift) {
        pendingGifts.add(gift);
        if (!running) {
            running = true;
            scheduler.startWithListener(this, true);
        }
    }

    private void showGift(final GiftMsg gift) {
        animatingCount++;
        View rl_content = View.inflate(getContext(), R.layout.item_live_gift_animation, null);
        TextView name = (TextView) rl_content.findViewById(R.id.tv_user_nickname);
        name.setText(gift.getSender().getUser_nickname());
        TextView action = (TextView) rl_content.findViewById(R.id.tv_text);
        action.setText(gift.getMsg());
        CircleImageView avatar = (CircleImageView) rl_content.findViewById(R.id.iv_avatar);
        CircleImageView giftView = (CircleImageView) rl_content.findViewById(R.id.iv_gift);
        // Each row keeps its own count view, so the pulse at the end of a slide targets this row.
        final TextView numText = (TextView) rl_content.findViewById(R.id.gift_num);
        // Every row starts at x1, and counts are not summed across gifts here.
        numText.setText("x" + "1");
        // An image loads only when ApiUtils accepts the value as a URL; otherwise the layout's own
        // image stays.
        if (ApiUtils.isTrueUrl(gift.getSender().getAvatar())) {
            AppUtils.loadEmptyPlaceholderImage(getContext(), AppUtils.getFullUrl(gift.getSender().getAvatar()), avatar);
        }
        if (ApiUtils.isTrueUrl(gift.getGift().getProp_icon())) {
            AppUtils.loadEmptyPlaceholderImage(getContext(), AppUtils.getFullUrl(gift.getGift().getProp_icon()), giftView);
        }
        // Each row is 300dp wide and 50dp high. The slide below starts it 230dp left of its
        // laid-out spot and brings it back to 0 over 1000ms.
        int mMarginTop = ConvertUtils.dp2px(50);
        int mMargin = ConvertUtils.dp2px(300f);
        LayoutParams mBgLayoutParams =
                new LayoutParams(mMargin, mMarginTop);

        rl_content.setLayoutParams(mBgLayoutParams);
        addView(rl_content);

        //        滑动动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_content, "translationX",
                new float[]{-ConvertUtils.dp2px(230f), 0});
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The guard keeps the count from going negative.
                if (animatingCount != 0) {
                    animatingCount--;
                }
                // The pulse runs only after the slide, so the listener's start and end calls
                // bracket the 200ms pulse, not the slide.
                playGiftPulse(gift, numText, 200);
                // The head was already dropped when the slide began. This removes one equal entry
                // only if the gift is still queued.
                if (pendingGifts.contains(gift)) {
                    pendingGifts.remove(gift);
                }
                // The row stays for 1000ms after its slide ends, long enough for the pulse to
                // finish, and is then removed.
                rl_content.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeView(rl_content);
                    }
                }, 1000);
            }
        });
        animator.setDuration(1000).start();
        // This runs right after start() is called. The guard keeps an empty list from throwing on
        // remove(0).
        if (pendingGifts.size() != 0) {
            pendingGifts.remove(0);
        }
    }

    /**
     * Scales the view from double size down to normal on both axes over the given time, at a
     * linear rate. The listener gets the animator on start and the gift on end.
     */
    public void playGiftPulse(final GiftMsg gift, View view, long time) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 2f, 1f);
        set.setDuration(time);
        set.setInterpolator(new LinearInterpolator());
        set.play(scaleY).with(scaleX);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onGiftEnd(gift);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listener != null) {
                    listener.onGiftStart(animation);
                }
            }
        });
        set.start();
    }

    /**
     * This may be null, in which case both pulse callbacks are skipped.
     */
    private GiftAnimationListener listener;

    public void setOnAnimatorListener(GiftAnimationListener listener) {
        this.listener = listener;
    }

    //同时只能展示两个，超过两个，要等待
    @Override
    public void onTick() {
        // For example, with two rows sliding and three gifts queued, the tick returns. When one
        // slide ends, the count drops to 1 and the next tick starts the head.
        if (pendingGifts.size() == 0 || animatingCount == 2) {
            return;
        }
        GiftMsg gift = pendingGifts.get(0);
        showGift(gift);
    }


    public interface GiftAnimationListener {
        void onGiftStart(Animator animation);

        void onGiftEnd(GiftMsg showGift);
    }

}
