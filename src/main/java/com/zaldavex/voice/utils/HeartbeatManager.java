/*
 * Sends a periodic online-status request for the logged-in user while a PeriodicTask ticks.
 * resumeHeartbeat builds and starts the task on first use, restarts it on later calls, and then
 * clears its paused flag; pauseHeartbeat only sets that flag. Each tick counts, logs and sends one
 * request whose result is ignored. The interval comes from the request config in seconds, and a
 * zero interval leaves the timer unstarted.
 */
package com.zaldavex.voice.utils;

import android.content.Context;

import com.http.okhttp.api.Api;
import com.http.okhttp.base.RequestConfig;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Response;

/**
 * 心跳管理器
 * 定时上报在线状态
 */
public class HeartbeatManager implements PeriodicTask.PeriodicTaskListener{

    private static HeartbeatManager instance;
    private String userId;
    private String token;
    private int heartbeatCount = 0;
    private boolean timerStarted = false;
    private  PeriodicTask timer;

    public static HeartbeatManager getInstance() {
        if (instance == null) {
            instance = new HeartbeatManager();
        }
        return instance;
    }



    private void startTimer() {
        timer = new PeriodicTask();
        // The config value is in seconds and becomes milliseconds, e.g. 30 gives 30000. With 0 the
        // task is built but never started, so timerStarted stays false and the next resume tries
        // again.
        if(RequestConfig.getConfigObj().getRequestIntervalIsOnLine()!=0){
            timer.setInterval(RequestConfig.getConfigObj().getRequestIntervalIsOnLine()*1000);
            timer.startWithListener(this, true);
            timerStarted = true;
        }
    }

    /**
     * 恢复心跳
     */
    public void resumeHeartbeat() {
        if (!timerStarted) {
            startTimer();
        } else if(timer!=null){
            timer.startTimer(true);
        }
        if (timer!=null) {
            timer.setPaused(false);
        }
    }

    /**
     * 暂停心跳
     */
    public void pauseHeartbeat() {
        if (timer!=null) {
            timer.setPaused(true);
        }
    }

    /**
     * 发送心跳请求
     */
    private void sendHeartbeat() {
        if (!SaveData.getInstance().isIsLogin()) return;

        // Id and token are read again on every tick, so a change of login is picked up without
        // restarting the timer.
        userId = SaveData.getInstance().getId();
        token = SaveData.getInstance().getToken();
        Api.doMonitorIsOnLine(userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return null;
            }

            @Override
            public void onSuccess(String result, okhttp3.Call call, Response response) {

            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
            }
        });
    }

    @Override
    public void onTick() {
        heartbeatCount++;
        com.blankj.utilcode.util.LogUtils.i("心跳---------->" + heartbeatCount);
        sendHeartbeat();
    }

}
