/*
 * Feeds queued gift messages, one per slot, into a danmaku container backed by GiftDanmuAdapter. A
 * PeriodicTask ticks every 5 s. While the user is logged in and the slot is free, the head message
 * is converted and added, and the view is shown. A 5 s CountDownTimer then removes that message,
 * hides the view and frees the slot. Callers add messages with addGift and drive the cycle with
 * startTimer and stopTimer.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldavex.live.adapter.GiftDanmuAdapter;
import com.zaldavex.live.bean.DanmakuBean;
import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.custommsg.CustomMsgAllGift;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.PeriodicTask;
import com.orzangleli.xdanmuku.DanmuContainerView;

import java.util.ArrayList;
import java.util.List;

/*
       直播间所有房间的礼物展示view
     */

public class CuckooAllGiftViewNew extends RelativeLayout implements PeriodicTask.PeriodicTaskListener {

    private List<CustomMsgAllGift> gifts = new ArrayList<>();
    private PeriodicTask timer = new PeriodicTask();
    /**
     * Cleared when a message is handed to the container, and set again only by that message's
     * onFinish.
     */
    private boolean ready = true;
    private DanmuContainerView  danmuView;

    public CuckooAllGiftViewNew(Context context) {
        super(context);
        initView(context);
    }

    public CuckooAllGiftViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CuckooAllGiftViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Shares its layout with CuckooAllZaDanView; danmuView is looked up on the inflated root
        // before it is added.
        View root = inflate(context, R.layout.view_zadan_gift_danmu, null);
        danmuView = (DanmuContainerView) root.findViewById(R.id.danmuView);
        addView(root);
        timer.setListener(this);
        timer.setInterval(1000 * 5);
        GiftDanmuAdapter adapter = new GiftDanmuAdapter(CuckooApplication.d());
        danmuView.setAdapter(adapter);
        danmuView.setSpeed(7);
        danmuView.setGravity(7);
    }

    public void addGift(CustomMsgAllGift msg) {
        gifts.add(msg);
    }


    public void startTimer() {
        timer.startTimer(true);
    }

    public void stopTimer() {
        timer.stopTimer();
    }


    /**
     * Copies eight send_gift_info fields into DanmakuBean setters by position, not by meaning. The
     * sender id goes to setAvatar, the sender avatar to setColor, the receiver nickname to
     * setFontSize, the receiver id to setSpeed, the receiver avatar to setLevel, the message to
     * setBadge and the gift icon to setExtra. Whatever reads the bean must use the same mapping.
     */
    public void showGift(CustomMsgAllGift bean) {
        DanmakuBean item = new DanmakuBean();
        item.setNickname(bean.getSend_gift_info().getSend_user_nickname());
        item.setAvatar(bean.getSend_gift_info().getSend_user_id());
        item.setColor(bean.getSend_gift_info().getSend_user_avatar());
        item.setFontSize(bean.getSend_gift_info().getSend_to_user_nickname());
        item.setSpeed(bean.getSend_gift_info().getSend_to_user_id());
        item.setLevel(bean.getSend_gift_info().getSend_to_user_avatar());
        item.setBadge(bean.getSend_gift_info().getSend_msg());
        item.setExtra(bean.getSend_gift_info().getGift_icon());
        item.setType(0);
        // Each item is given 20 s in the container, while the queue slot is released after 5 s.
        item.setShowTime(1000L * 20);
        danmuView.addDanmu(item);
    }

    @Override
    public void onTick() {
        if (AppUtils.isNotLoggedIn()) {
            return;
        }

        if (ready && gifts.size() != 0) {// 礼物
            setVisibility(VISIBLE);
            ready = false;
            CustomMsgAllGift customMsgAllGift = gifts.get(0);
            if (customMsgAllGift == null) {
                return;
            }
            showGift(customMsgAllGift);
            CountDownTimer countDownTimer = new CountDownTimer(1000 * 5, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    ready = true;
                    // Index 0 is the message just shown, because additions only append.
                    gifts.remove(0);
                    setVisibility(GONE);
                }
            };
            countDownTimer.start();

        }
    }

}
