/*
 * Shows a "3, 2, 1" countdown over its own content and then hides the countdown parts again. init
 * inflates the layout named by setRes, keeps the root view and the time text, and starts with the
 * whole view GONE. startRedayTime makes the view visible and starts a timer that updates and
 * animates the text once a second. The timer field acts as a guard: a second start while a
 * countdown is running does nothing, and the field is cleared only by the delayed hide in
 * hintView.
 */
package com.ixnenor.common.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.common.R;

public class LiveRedayTimeView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private View view;
    private CountDownTimer timer;
    private TextView timeTv;

    public LiveRedayTimeView(Context context) {
        super(context);
        init(context);
    }

    public LiveRedayTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveRedayTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout id comes only from setRes, which is public and can be overridden to inflate a
        // different layout that still has time_tv and time_rl.
        view = LayoutInflater.from(context).inflate(setRes(), null);
        addView(view);
        timeTv = view.findViewById(R.id.time_tv);
        setVisibility(GONE);
    }

    public void startRedayTime(){
        setVisibility(VISIBLE);
        startTime();
    }

    private void startTime(){
        // A non-null timer means a countdown or its one-second hide is still pending, so repeated
        // calls neither restart the count nor stack timers.
        if (timer ==null){
            timeTv.setVisibility(VISIBLE);
            view.findViewById(R.id.time_rl).setVisibility(VISIBLE);
            /* 倒计时3秒，一次1秒 */
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.text_anim_small_t_big_drawable);
            // Keeps the last frame of the scale animation after it ends, so each number stays at
            // its final size until the next tick restarts the animation.
            animation.setFillAfter(true);
            timer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The one is added because the remaining time is rounded down: 2990 ms left
                    // gives 2 + 1 = 3, so the text counts 3, 2, 1 rather than 2, 1, 0.
                    timeTv.setText(""+(millisUntilFinished/1000+1));
                    timeTv.startAnimation(animation);
                }

                @Override
                public void onFinish() {
                    hintView();
                }
            };
            timer.start();// 开始计时

        }
    }

    private void hintView(){
        // The extra second leaves the last number on screen before hiding. Only time_tv and
        // time_rl are hidden; the outer view stays VISIBLE. Resetting timer to null here is what
        // lets startRedayTime run again.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeTv.setVisibility(GONE);
                view.findViewById(R.id.time_rl).setVisibility(GONE);
                timer =null;
            }},1000);
    }

    public int setRes() {
        int r = R.layout.view_live_reday_timr_layout;
        return r;
    }

    @Override
    public void onClick(View v) {
    }
}
