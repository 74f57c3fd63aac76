/*
 * One shared instance runs a 10-second PeriodicTask, and each tick requests the current room's
 * heat and passes it to every listener. start replaces any running timer and setRoomId picks the
 * room. stop ends the timer and drops all listeners, so listeners must be added again after the
 * next start.
 */
package com.zaldavex.voice.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Room heartbeat while inside a voice room: every 10 s posts /app_api/live_heartbeat for the room
 * and hands the reply's heat (data.heat) to the listeners.
 */
public class ConnectionMonitor implements PeriodicTask.PeriodicTaskListener {
    public interface Listener {
        void onSendNotice(String text);

        void onSendGiftTo(String uid);

        void onHeatUpdated(String heat);
    }

    private static ConnectionMonitor instance;
    private final List<Listener> listeners = new ArrayList<>();
    private PeriodicTask timer;
    private String roomId;

    public static ConnectionMonitor getInstance() {
        if (instance == null) {
            instance = new ConnectionMonitor();
        }
        return instance;
    }

    public void start() {
        if (timer != null) {
            // Stopping the old timer first keeps repeated start calls from leaving two timers
            // ticking.
            timer.stopTimer();
        }
        timer = new PeriodicTask();
        timer.setInterval(10000);
        timer.startWithListener(this, false);
    }

    public void stop() {
        if (timer != null) {
            timer.stopTimer();
            timer = null;
        }
        listeners.clear();
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void addListener(Listener listener) {
        // A listener that is already present is ignored, so each listener gets one callback per
        // tick.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onTick() {
        // Before setRoomId is called, or with an empty id, ticks send nothing.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        Api.getLiveHeatInfo(roomId, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject reply = JSON.parseObject(s);
                JSONObject data = reply == null ? null : reply.getJSONObject("data");
                // Any reply that fails to parse, has a code other than 1 or lacks data.heat leaves
                // the listeners untouched.
                if (data == null || reply.getIntValue("code") != 1 || data.getString("heat") == null) {
                    return;
                }
                // Iterating over a copy lets a listener add listeners or call stop during the
                // callback without a ConcurrentModificationException.
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onHeatUpdated(data.getString("heat"));
                }
            }
        });
    }
}
