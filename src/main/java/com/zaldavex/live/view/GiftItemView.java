/*
 * Shows one gift banner at a time and merges repeats of the same gift into a rising count.
 * Messages queued by addGift wait in pendingGifts. Once startTicker runs, onTick fires every
 * second and either moves the head of the queue into shownGifts and slides the banner in, or
 * raises the count when the head has the current gift's prop_id. Each count change restarts a
 * 3-second timer whose hideRunnable hides the banner, reports onGiftHidden and empties shownGifts,
 * so the next tick can take a new gift.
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
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaldavex.live.bean.GiftMsg;
import com.zaldavex.voice.R;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.PeriodicTask;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GiftItemView extends LinearLayout implements PeriodicTask.PeriodicTaskListener {

    private CircleImageView avatarView;
    private ImageView giftTypeView;
    private TextView nameView, giftNameView, giftNumView;
    private View itemView;
    private PeriodicTask ticker;

    /**
     * Queue filled by addGift and drained one message per tick by onTick.
     */
    private List<GiftMsg> pendingGifts = new ArrayList<>();
    //用于存放正在显示的消息
    private List<GiftMsg> shownGifts = new ArrayList<>();
    /**
     * hideRunnable calls this without a null check, so it must be set before the first gift is
     * shown.
     */
    private GiftAnimatorListener animatorListener;
    /**
     * A value of 2 makes onTick skip every tick.
     */
    private int state = 0;
    /**
     * The count on screen: it starts from the gift's num in bindGift, grows in addCount and goes
     * back to 0 when the banner hides.
     */
    private int giftCount = 1;
    private GiftMsg currentGift;
    /**
     * True from show() until hideRunnable runs; addCount reads it so it calls show() only while
     * the banner is hidden.
     */
    private boolean showing = false;

    public GiftItemView(Context context) {
        this(context, null);
    }

    public GiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTicker();
        initViews();
    }

    private void initTicker() {
        ticker = new PeriodicTask();
        setOrientation(LinearLayout.VERTICAL);
    }

    public void addGift(GiftMsg giftMsg) {
        pendingGifts.add(giftMsg);
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Starts invisible; show() makes it visible when the first count arrives.
        setVisibility(View.INVISIBLE);
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_message, null, false);
        avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
        giftTypeView = (ImageView) itemView.findViewById(R.id.gift_type);
        nameView = (TextView) itemView.findViewById(R.id.name);
        giftNameView = (TextView) itemView.findViewById(R.id.gift_name);
        giftNumView = (TextView) itemView.findViewById(R.id.gift_num);
        addView(itemView);
    }

    public void setGift(GiftMsg giftMsg) {
        currentGift = giftMsg;
        bindGift();
    }

    public void scaleView(View v, long startDelay) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 2f, 1f);
        // The argument named startDelay sets the duration. addCount passes 200, so the number
        // shrinks from twice its size to normal in 200 ms.
        animSet.setDuration(startDelay);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.play(scaleY).with(scaleX);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animatorListener != null) {
                    animatorListener.onGiftAnimationEnd(currentGift);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (animatorListener != null) {
                    animatorListener.onAnimationStart(animation);
                }
            }
        });
        animSet.start();
    }

    public void bindGift() {
        if (currentGift == null) return;
        // The count starts from the message's num, so a gift with num "3" shows x3 and the next
        // matching tick makes it 4.
        giftCount = NumberUtils.toInt((Object) currentGift.getGift().getNum());
        if (!TextUtils.isEmpty(currentGift.getSender().getAvatar())) {
            Glide.with(getContext())
                    .load(currentGift.getSender().getAvatar())
                    .into(avatarView);
        }
        nameView.setText(currentGift.getSender().getUser_nickname());
        giftNameView.setText(currentGift.getMsg());
        giftNumView.setText("x" + currentGift.getGift().getNum());
        Glide.with(getContext())
                .load(currentGift.getGift().getProp_icon())
                .into(giftTypeView);

        slideIn(itemView);
    }

    private void slideIn(final View view) {
        // The banner starts ConvertUtils.dp2px(230.0F) left of its slot and slides to 0 over 800 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -ConvertUtils.dp2px(230.0F), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.setDuration(800).start();
    }

    public void addCount(int count) {
        // The addCount(0) right after setGift only redraws and starts the timer. Each later call
        // from onTick adds 1 and writes the total back into the gift's num, so onGiftHidden
        // receives the final total.
        giftCount += count;
        giftNumView.setText("x" + giftCount);
        currentGift.getGift().setNum(String.valueOf(giftCount));
        scaleView(giftNumView, 200);
        // Removing the pending hide before posting a new one keeps a single timer, so the banner
        // stays up until 3000 ms after the last count.
        handler.removeCallbacks(hideRunnable);
        if (!isShowing()) {
            show();
        }
        handler.postDelayed(hideRunnable, 3000);
    }

    Handler handler = new Handler();

    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            showing = false;
            giftCount = 0;
            Log.d("lydis","gift:"+currentGift.getGift().getNum());
            animatorListener.onGiftHidden(currentGift);
            shownGifts.clear();
            setVisibility(View.INVISIBLE);
        }
    };

    public void show() {
        showing = true;
        setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return showing;
    }

    public void setOnAnimatorListener(GiftAnimatorListener listener) {
        animatorListener = listener;
    }

    @Override
    public void onTick() {
        if (pendingGifts.size() == 0 || state == 2) {
            return;
        }
        // An empty shownGifts means no banner is active, so the head message becomes the current
        // gift and is shown.
        if (shownGifts.size() == 0) {
            shownGifts.add(pendingGifts.get(0));
            pendingGifts.remove(0);
            setGift(shownGifts.get(0));
            addCount(0);
        } else {
            // A different gift at the head stays queued and holds up everything behind it until
            // hideRunnable clears shownGifts. A matching one adds exactly 1, whatever its own num,
            // and is dropped.
            if (pendingGifts.get(0).getGift().getProp_id() != currentGift.getGift().getProp_id()) {
                return;
            }
            addCount(1);
            pendingGifts.remove(0);
        }
    }

    public void startTicker() {
        // Ticks once per second, so queued repeats of a gift raise the count by at most one per
        // second.
        ticker.setInterval(1000L);
        ticker.setListener(this);
        ticker.startTimer(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticker and the pending hide when the view leaves the window, so neither runs
        // after detach.
        ticker.stopTimer();
        handler.removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    public interface GiftAnimatorListener {

        void onAnimationStart(Animator animation);

        void onGiftAnimationEnd(GiftMsg msg);


        void onGiftHidden(GiftMsg msg);
    }
}
