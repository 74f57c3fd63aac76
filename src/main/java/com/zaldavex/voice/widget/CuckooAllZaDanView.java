/*
 * Works like the gift danmaku view, but for ZaDan messages. A 5 s PeriodicTask hands the head of
 * the queue to a DanmuContainerView backed by ZadanDanmuAdapter when the user is logged in and the
 * slot is free. A 5 s CountDownTimer then removes it, hides the view and frees the slot. Callers
 * queue messages with addZaDan and control the cycle with startTimer and stopTimer.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldavex.live.adapter.ZadanDanmuAdapter;
import com.zaldavex.live.bean.ExtraBean;
import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.custommsg.CustomMsgZaDan;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.PeriodicTask;
import com.orzangleli.xdanmuku.DanmuContainerView;

import java.util.ArrayList;
import java.util.List;

public class CuckooAllZaDanView extends RelativeLayout implements PeriodicTask.PeriodicTaskListener {

    private List<CustomMsgZaDan> zaDans = new ArrayList<>();
    private PeriodicTask timer = new PeriodicTask();
    /**
     * False from the moment a message is shown until its onFinish runs.
     */
    private boolean ready = true;
    private DanmuContainerView  danmuView;

    public CuckooAllZaDanView(Context context) {
        super(context);
        initView(context);
    }

    public CuckooAllZaDanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CuckooAllZaDanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        View root = inflate(context, R.layout.view_zadan_gift_danmu, null);
        danmuView = (DanmuContainerView) root.findViewById(R.id.danmuView);
        addView(root);
        timer.setListener(this);
        timer.setInterval(1000 * 5);
        ZadanDanmuAdapter adapter = new ZadanDanmuAdapter(CuckooApplication.d());
        danmuView.setAdapter(adapter);
        danmuView.setSpeed(6);
        danmuView.setGravity(7);
    }

    public void addZaDan(CustomMsgZaDan msg) {
        zaDans.add(msg);
    }


    public void startTimer() {
        timer.startTimer(true);
    }

    public void stopTimer() {
        timer.stopTimer();
    }


    /**
     * The sender's fields go into ExtraBean slots by position: nickname to extra5, message to
     * extra1, image to extra2, sum to extra3 and money to extra4. iType 0 gives type 0 and any
     * other value gives type 1. Each item is given 15 s of display time.
     */
    public void showZaDan(CustomMsgZaDan bean) {
        ExtraBean item = new ExtraBean();
        item.setExtra5(bean.getSender().getUser_nickname());
        item.setExtra1(bean.getSender().getSend_msg());
        item.setExtra2(bean.getSender().getImg());
        item.setExtra3(bean.getSender().getSum());
        item.setExtra4(bean.getSender().getMoney());
        item.setType(bean.getiType() == (0) ? 0 : 1);
        item.setShowTime(1000L * 15);
        danmuView.addDanmu(item);
    }

    @Override
    public void onTick() {
        if (AppUtils.isNotLoggedIn()) {
            return;
        }

        if (ready && zaDans.size() != 0) {
            setVisibility(VISIBLE);
            ready = false;
            CustomMsgZaDan zaDan = zaDans.get(0);
            if (zaDan == null) {
                return;
            }
            showZaDan(zaDan);
            // The slot lasts 5 s, matching the tick interval, so messages appear at least 5 s
            // apart.
            CountDownTimer countDownTimer = new CountDownTimer(1000 * 5, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    ready = true;
                    // Removes the message just shown; addZaDan only appends, so index 0 is
                    // unchanged.
                    zaDans.remove(0);
                    setVisibility(GONE);
                }
            };
            countDownTimer.start();

        }
    }

}
