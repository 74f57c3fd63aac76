/*
 * Shows live-room entry notices one at a time; each slides in from the left, pauses and slides off
 * to the right. addEnter queues a message, startTicker starts a one-second tick, and onTick starts
 * the head of the queue whenever no notice is on screen. The head leaves the queue only when its
 * exit animation ends, which also resets enterState so the next tick can show the next notice.
 */
package com.zaldavex.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zaldavex.live.bean.TextMsg;
import com.zaldavex.voice.R;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.PeriodicTask;
import com.http.okhttp.api.ApiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ------直播间观众进入提示框的view
 */
public class LiveAudienceEnterView extends LinearLayout implements PeriodicTask.PeriodicTaskListener {

    private EnterAnimatorListener animatorListener;
    /**
     * The head is the notice being shown or the next one to show; it stays in the list until its
     * exit animation ends.
     */
    private List<TextMsg> pendingEnters = new ArrayList<>();

    private PeriodicTask ticker;

    /**
     * While this is 1 an entry is on screen and onTick waits, so entries appear one at a time.
     */
    private int enterState = 0;

    public LiveAudienceEnterView(Context context) {
        super(context);
        initTicker();
    }

    public LiveAudienceEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTicker();
    }

    public LiveAudienceEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTicker();
    }

    private void initTicker() {
        ticker = new PeriodicTask();
        setOrientation(LinearLayout.VERTICAL);
    }

    public void addEnter(TextMsg msg) {
        pendingEnters.add(msg);
    }

    public void setOnAnimatorListener(EnterAnimatorListener listener) {
        animatorListener = listener;
    }

    private void showEnterAnimation(TextMsg textMsg) {
        // Set first, so any tick during the roughly 3.3 s animation returns without starting
        // another notice.
        enterState = 1;
        View itemView = View.inflate(getContext(), R.layout.item_live_audience_enter_animation, null);
        TextView nickTv = (TextView) itemView.findViewById(R.id.tv_user_nickname);
        nickTv.setText(textMsg.getSender().getUser_nickname());
        TextView enterTv = (TextView) itemView.findViewById(R.id.tv_msg);
        enterTv.setText(textMsg.getMsg());
        CircleImageView iconImg = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
        if (ApiUtils.isTrueUrl(textMsg.getSender().getAvatar())) {
            AppUtils.loadEmptyPlaceholderImage(getContext(), AppUtils.getFullUrl(textMsg.getSender().getAvatar()), iconImg);
        }
        // Each notice is 200 dp by 40 dp, and the entry animation starts it shifted left by its
        // full width.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(200.0F), ConvertUtils.dp2px(40.0F)));
        addView(itemView);
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationX", -ConvertUtils.dp2px(200.0F), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Timeline: 500 ms slide in, a 2000 ms pause, then 800 ms slide out by the screen
                // width, about 3.3 s before the next notice can start on a later tick.
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemView, "translationX", 0, ScreenUtils.getScreenWidth());
                        objectAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Removing index 0 drops the notice just shown, because addEnter
                                // only appends.
                                if (pendingEnters != null&&pendingEnters.size()>0) {
                                    pendingEnters.remove(0);
                                }
                                removeView(itemView);
                                enterState = 0;
                            }
                        });
                        objectAnimator.setDuration(800).start();
                    }
                }, 2000);
            }
        });
        animator.setDuration(500).start();
    }

    /**
     * 启动计时器
     */
    public void startTicker() {
        ticker.setInterval(1000L);
        ticker.setListener(this);
        ticker.startTimer(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // No new notice starts after detach; an animation already running still finishes.
        ticker.stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public void onTick() {
        if (pendingEnters.size() == 0 || enterState == 1) {
            return;
        }
        // The message is only read here; it is removed at the end of its exit animation.
        showEnterAnimation(pendingEnters.get(0));
    }

    public interface EnterAnimatorListener {

    }
}
