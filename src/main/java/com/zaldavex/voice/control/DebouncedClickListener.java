/*
 * Click listener base that passes a click on to onDebouncedClick only when more than 2000 ms have
 * passed since the last click it passed on.
 */
package com.zaldavex.voice.control;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (currentTimeMillis - lastClickTime > 2000) {
            lastClickTime = currentTimeMillis;
            onDebouncedClick(v);
        }
    }

    protected abstract void onDebouncedClick(View v);

}
