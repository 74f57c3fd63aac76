/*
 * Wraps a PeriodicTask so that each tick calls the current BGTimeTaskRunnable, if there is one.
 */
package com.ixnenor.common.task;

import com.zaldavex.voice.utils.PeriodicTask;

/** Repeating timer on the creating thread's looper (over PeriodicTask). */
public class BGTimedTaskManage {
    public interface BGTimeTaskRunnable {
        void onRunTask();
    }

    private final PeriodicTask task = new PeriodicTask();
    private BGTimeTaskRunnable runnable;

    public BGTimedTaskManage() {
        // The field is read at each tick, so the runnable can be set or swapped while the timer
        // runs.
        task.setListener(() -> {
            if (runnable != null) {
                runnable.onRunTask();
            }
        });
    }

    public void setTime(long ms) {
        task.setInterval(ms);
    }

    public void setTimeTaskRunnable(BGTimeTaskRunnable runnable) {
        this.runnable = runnable;
    }

    public void startRunnable(boolean immediate) {
        // Stopping first makes a call made while running restart the timer; immediate goes to
        // startTimer unchanged.
        task.stopTimer();
        task.startTimer(immediate);
    }

    public void stopRunnable() {
        task.stopTimer();
    }

    public void destoryRunnable() {
        task.stopTimer();
        // With the runnable cleared, any later tick does nothing.
        runnable = null;
    }
}
