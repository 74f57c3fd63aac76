/*
 * Base for push managers, which build the push and report start or error through PushCallback.
 */
package com.zaldavex.live.liveroom;

/**
 * 推流管理基类：推流回调
 */
public abstract class LiveRoomManager {

    public interface PushCallback {
        void onPushStart();

        void onPushError(int code, String msg);
    }

    public abstract void initPush(String url, int videoQuality, PushCallback callback);
}
