/*
 * Shows one gift row at a time and merges repeats into it. onTick runs once startScheduler has
 * begun the PeriodicTask. When no row is up, onTick moves the head of pendingGifts into
 * shownGifts, binds it through setGift and shows it with addGiftCount(0). Every count change
 * pulses the number and restarts a 3000ms hide. When the hide fires, hideRunnable empties
 * shownGifts so a later tick can show a different gift. A non-matching gift waits at the head of
 * pendingGifts and holds back every gift behind it.
 */
package com.zaldavex.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.CustomSendGiftMsg;
import com.zaldavex.voice.utils.PeriodicTask;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VoiceGiftItemView extends LinearLayout implements PeriodicTask.PeriodicTaskListener{
    private CircleImageView avatarView;
    private ImageView giftIconView;
    private TextView nameView;
    private TextView giftNameView;
    private TextView giftNumView;

    private View itemView;
    /**
     * The gift the row is showing. addGiftCount and hideRunnable read it, so setGift must run
     * before either of them.
     */
    private CustomSendGiftMsg currentGift;

    private PeriodicTask scheduler;

    private GiftItemListener listener;

    private List<CustomSendGiftMsg> pendingGifts = new ArrayList<>();
    /**
     * Holds the gift whose row is up. It is empty when no row is shown, and then the next tick may
     * show a new gift.
     */
    private List<CustomSendGiftMsg> shownGifts = new ArrayList<>();

    /**
     * onTick returns without doing anything while this is 2.
     */
    private int state = 0;

    /**
     * Running total for the shown gift. It is reset to 0 when the row hides.
     */
    private int giftCount = 0;

    private boolean visible = false;

    /**
     * The constructors chain down to the three-argument one, so setup runs once whichever
     * constructor is used.
     */
    public VoiceGiftItemView(Context context) {
         this(context, null);
    }

    public VoiceGiftItemView(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
    }

    public VoiceGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScheduler();
        initViews();
    }

    private void initScheduler() {
        scheduler = new PeriodicTask();
        setOrientation(LinearLayout.VERTICAL);
    }

    public void enqueueGift(CustomSendGiftMsg sendGiftMsg) {
        pendingGifts.add(sendGiftMsg);
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // The view starts invisible, still taking its space in the layout, until show() is called.
        setVisibility(INVISIBLE);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated with no parent and added as the only child. The same row view is reused for
        // every gift.
        itemView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_gift_message, null, false);
        avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
        giftIconView = (ImageView) itemView.findViewById(R.id.gift_type);
        nameView = (TextView) itemView.findViewById(R.id.name);
        giftNameView = (TextView) itemView.findViewById(R.id.gift_name);
        giftNumView = (TextView) itemView.findViewById(R.id.gift_num);
        addView(itemView);
    }

    public void setGift(CustomSendGiftMsg currentGift) {
        this.currentGift = currentGift;
        refreshGift();
    }

    public void playGiftPulse(View view, long time) {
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
                    listener.onGiftEnd(currentGift);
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

    public void refreshGift() {
        if(currentGift == null) return;
        // gift_num must be an integer string, or parseInt throws a NumberFormatException. For
        // example, "3" gives a count of 3 and the label x3.
        giftCount = Integer.parseInt(currentGift.getGift_num());
        currentGift.setNum(giftCount);
        // The avatar loads only for a non-empty value; the gift icon loads without that check.
        if (!TextUtils.isEmpty(currentGift.getSender().getAvatar())) {
            Glide.with(getContext()).load(currentGift.getSender().getAvatar()).into(avatarView);
        }
        nameView.setText(currentGift.getSender().getUser_nickname());
        giftNameView.setText(currentGift.getText());
        giftNumView.setText("x" + currentGift.getNum());
        Glide.with(getContext()).load(currentGift.getIcon()).into(giftIconView);

        // Each setGift slides the reused row in from 230dp to the left over 800ms.
        slideIn(itemView);
    }

    private void slideIn(View rl_content) {
        //        滑动动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_content, "translationX",
                new float[]{-ConvertUtils.dp2px(230f), 0});
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animator.setDuration(800).start();
    }

    /**
     * For example, with x3 shown, a matching gift of 2 makes the total 5 and the label x5. The
     * number pulses, and the hide moves to 3000ms from now.
     */
    public void addGiftCount(int count) {
        giftCount+=count;
        giftNumView.setText("x" + giftCount);
        currentGift.setNum(giftCount);
        playGiftPulse(giftNumView, 200);
        // Removing the pending hide first makes each change restart the 3000ms window instead of
        // queueing a second hide.
        handler.removeCallbacks(hideRunnable);
        if (!isShowing()) {
            show();
        }
        handler.postDelayed(hideRunnable, 3000);
    }

    public void show() {
        visible = true;
        setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return visible;
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the view, so hideRunnable
     * runs on that thread.
     */
    Handler handler = new Handler();

    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            visible = false;
            // The total restarts at 0, and the next setGift reads it again from gift_num.
            giftCount = 0;
            Log.d("lydis", "gift:" + currentGift.getGift_num());
            if(listener != null) {
                listener.onGiftHide(currentGift);
            }
            // Emptying this list lets the next tick take the new head of pendingGifts.
            shownGifts.clear();
            setVisibility(INVISIBLE);
        }
    };

    public void setOnAnimatorListener(GiftItemListener listener) {
        this.listener = listener;
    }

    // =================================GiftItem回调

    public interface GiftItemListener {
        void onGiftStart(Animator animation);

        void onGiftEnd(CustomSendGiftMsg currentGift);

        void onGiftHide(CustomSendGiftMsg currentGift);
    }

    // =================================需要执行的方法
    public void startScheduler() {
        scheduler.setInterval(1000);
        scheduler.setListener(this);
        scheduler.startTimer(true);
    }

    /**
     * 清理所有数据
     */
    public void clearViews() {
        this.removeAllViews();
        if (scheduler != null) {
            scheduler.stopTimer();
        }
    }


    // 同一发送者的同一礼物累加数量，其他礼物等当前礼物隐藏后再展示
    @Override
    public void onTick() {
        if (pendingGifts.size() == 0 || state == 2) {
            return;
        }
        // When no row is up, the head is moved in, bound and slid in. addGiftCount(0) then shows
        // the row and starts the hide without changing the count.
        if(shownGifts.size() == 0) {
            shownGifts.add(pendingGifts.get(0));
            pendingGifts.remove(0);
            setGift(shownGifts.get(0));
            addGiftCount(0);
        } else {
            CustomSendGiftMsg gift = pendingGifts.get(0);
            CustomSendGiftMsg shown = currentGift;
            // When the prop id or the sender's user id differs, nothing is dequeued this tick. The
            // check repeats every tick until hideRunnable empties shownGifts.
            if(gift.getProp_id() == shown.getProp_id() && gift.getSender().getUser_id().equals(shown.getSender().getUser_id())) {
                addGiftCount(Integer.parseInt(gift.getGift_num()));
                pendingGifts.remove(0);
            }
        }

    }
}
