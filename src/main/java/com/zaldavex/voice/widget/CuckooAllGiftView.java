/*
 * Shows queued gift and VIP messages one at a time in an inflated banner. A PeriodicTask fires
 * onTick every 3 s. When the user is logged in and no message is on screen, it shows the head of
 * the gift queue, or the head of the VIP queue if no gifts wait. Each message stays 10 s; a
 * CountDownTimer then removes it, clears the text, hides the banner and frees the slot. Callers
 * fill the queues with addGift and addVip and drive the cycle with startTimer and stopTimer.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.custommsg.CustomMsgAllGift;
import com.zaldavex.voice.modle.custommsg.CustomMsgOpenVip;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.PeriodicTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/*
       直播间所有房间的礼物展示view
     */

public class CuckooAllGiftView extends RelativeLayout implements PeriodicTask.PeriodicTaskListener {

    private TextView contentView;
    private CircleImageView avatarView;
    private List<CustomMsgAllGift> allGifts = new ArrayList<>();
    private List<CustomMsgOpenVip> vipGifts = new ArrayList<>();
    private PeriodicTask timer = new PeriodicTask();
    /**
     * True only while no message is on screen; it is set false when one is shown and back to true
     * in that message's onFinish.
     */
    private boolean ready = true;
    private ImageView giftIconView;

    public CuckooAllGiftView(Context context) {
        super(context);
        initView(context);
    }

    public CuckooAllGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CuckooAllGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        View root = inflate(context, R.layout.view_all_gift_danmu, null);
        addView(root);
        contentView = (TextView) findViewById(R.id.tv_content);
        avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
        giftIconView = (ImageView) findViewById(R.id.iv_gift_icon);
        timer.setListener(this);
        // The interval is 3 s, so during a 10 s display several ticks find the slot busy and do
        // nothing.
        timer.setInterval(1000 * 3);

    }

    public void addGift(CustomMsgAllGift msg) {
        allGifts.add(msg);
    }

    public void addVip(CustomMsgOpenVip msg) {
        vipGifts.add(msg);
    }

    public void startTimer() {
        timer.startTimer(true);
    }

    public void stopTimer() {
        timer.stopTimer();
    }

    @Override
    public void onTick() {
        if (AppUtils.isNotLoggedIn()) {
            return;
        }

        // Gifts are always checked before VIPs, so a VIP message waits until the gift queue is
        // empty.
        if (ready && allGifts.size() != 0) {// 礼物
            setVisibility(VISIBLE);
            ready = false;
            CustomMsgAllGift customMsgAllGift = allGifts.get(0);
            // A gift without send_gift_info is discarded at once and the slot freed, so the next
            // tick moves on.
            if (customMsgAllGift.getSend_gift_info() == null) {
                ready = true;
                allGifts.remove(0);
                setVisibility(GONE);
                return;
            }
            contentView.setText(customMsgAllGift.getSend_gift_info().getSend_msg());
            AppUtils.loadImageSimple(customMsgAllGift.getSender().getAvatar(), avatarView);
            AppUtils.loadImageSimple(customMsgAllGift.getSend_gift_info().getGift_icon(), giftIconView);

            // Only onFinish acts; it runs after 10 s, and the next message appears at the first
            // tick after that.
            CountDownTimer countDownTimer = new CountDownTimer(1000 * 10, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    ready = true;
                    // Index 0 is still the message shown, because additions only append to the
                    // end.
                    allGifts.remove(0);
                    contentView.setText("");
                    setVisibility(GONE);
                }
            };
            countDownTimer.start();

        } else if (ready && vipGifts.size() != 0) {// vip
            setVisibility(VISIBLE);
            ready = false;
            CustomMsgOpenVip customMsgOpenVip = vipGifts.get(0);
            contentView.setText(customMsgOpenVip.getVip_info().getSend_msg());
            AppUtils.loadImageSimple(customMsgOpenVip.getSender().getAvatar(), avatarView);
            CountDownTimer countDownTimer = new CountDownTimer(1000 * 10, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    ready = true;
                    vipGifts.remove(0);
                    contentView.setText("");
                    setVisibility(GONE);
                }
            };
            countDownTimer.start();
        }


    }
}
