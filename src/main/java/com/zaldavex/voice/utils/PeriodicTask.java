/*
 * Repeating timer built on a Handler. tickRunnable calls the listener's onTick unless paused, then
 * posts itself again after interval, so the loop continues until stopTimer removes it. The
 * interval defaults to 1000 ms. Pausing skips ticks but keeps the loop scheduled, and a new
 * interval applies from the next post.
 */
package com.zaldavex.voice.utils;

import android.os.Handler;

public class PeriodicTask {
    // 定时器接口
    public interface PeriodicTaskListener {
        void onTick();
    }

    // 内部变量
    private Handler handler;
    private long interval;
    private PeriodicTaskListener listener;
    private boolean paused;

    // 构造器-默认定时周期 1s
    public PeriodicTask() {
        interval = 1000;
        paused = false;
        // The no-argument Handler binds to the constructing thread's Looper, so the object must be
        // built on such a thread, and ticks run there.
        handler = new Handler();
    }

    public void setListener(PeriodicTaskListener listener) {
        this.listener = listener;
    }

    // 启动定时器
    public void startWithListener(PeriodicTaskListener listener, boolean immediate) {
        paused = false;

        // A listener that is already set wins; the argument only fills an empty slot.
        if (this.listener == null) {
            this.listener = listener;
        }

        if (immediate) {
            tickRunnable.run();
        } else {
            handler.postDelayed(tickRunnable, interval);
        }
    }

    public void startTimer(boolean immediate) {
        // Each start begins its own chain, so starting twice without stopTimer doubles the ticks.
        // stopTimer clears every pending post of tickRunnable.
        if (immediate) {
            tickRunnable.run();
        } else {
            handler.postDelayed(tickRunnable, interval);
        }
    }

    // 结束定时器
    public void stopTimer() {
        handler.removeCallbacks(tickRunnable);
    }

    // 设置定时周期（以毫秒为单位）
    public void setInterval(long ms) {
        interval = ms;
    }

    // 定时器控制
    public void setPaused(boolean paused) {
        this.paused = paused;
    }



    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!paused && listener != null) {
                listener.onTick();
            }

            handler.postDelayed(tickRunnable, interval);
        }
    };

}
