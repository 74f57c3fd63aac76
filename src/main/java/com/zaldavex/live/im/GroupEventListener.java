/*
 * Handles IM for a live room with the TIM SDK. It registers itself as a message listener when
 * built, signs in, joins and leaves one group, and sends JSON payloads as custom elements to the
 * group or to a single user. Incoming custom elements from C2C chats or the joined group are
 * parsed and routed by their numeric type to a single LiveRoomEvents receiver. The group id set by
 * a successful join is what group sends and the incoming filter use, and destroy must be called to
 * unregister.
 */
package com.zaldavex.live.im;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zaldavex.live.bean.CountdownMsg;
import com.zaldavex.live.bean.GiftMsg;
import com.zaldavex.live.bean.PkEndMsg;
import com.zaldavex.live.bean.PkInfoMsg;
import com.zaldavex.live.bean.PkResultMsg;
import com.zaldavex.live.bean.PkStartMsg;
import com.zaldavex.live.bean.PkStatusMsg;
import com.zaldavex.live.bean.TextMsg;
import com.zaldavex.voice.util.ImLoginHelper;
import com.http.okhttp.base.SaveData;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 直播间 IM：登录、加入/退出群组、发送群消息和点对点消息，把收到的自定义消息按 type 分发给 LiveRoomEvents
 */
public class GroupEventListener implements TIMMessageListener {

    /** Set once IM login has succeeded (LoginUtils). */
    public static boolean groupJoined = false;

    /**
     * One shared Gson instance turns each dispatched payload into its message class.
     */
    private static final Gson GSON = new Gson();
    /**
     * Set only by a successful group join and cleared at the start of quitGroup. While it is null,
     * group sends fail and no group message is dispatched.
     */
    private String groupId;
    /**
     * Single receiver: registerEvents, addEventListener and setListener each replace it. While it
     * is null, every incoming message is dropped.
     */
    private LiveRoomEvents events;

    public interface GroupCallback {
        void onSuccess(Object... data);

        void onError(int code, String msg);
    }

    /** Live-room messages by type: 0/2/5/6/7/8 text, 1 gift, 21 PK invite, 22 PK accepted, 23 PK refused, 24 PK ended, 27 PK started, 31 PK score. */
    public interface LiveRoomEvents {
        void onLiveMsg(TextMsg msg);

        void onGiftMsg(GiftMsg msg);

        void onCustomMsg(CountdownMsg msg);

        void onPkStartMsg(PkInfoMsg msg);

        void onPkRejectMsg(PkEndMsg msg);

        void onPkEndMsg(PkStartMsg msg);

        void onPkUpdateMsg(PkResultMsg msg);

        void onMsgTypeChanged(PkStatusMsg msg);

        default void onUserJoined(String userId) {}

        default void onUserLeft(String userId) {}

        default void onStatusText(String text) {}

        default void onTipText(String text) {}

        default void onSpeedChanged() {}

        default void onPkListClick() {}

        default void initTopBar() {}

        default void initComponents() {}
    }

    public GroupEventListener(Context context) {
        TIMManager.getInstance().addMessageListener(this);
    }

    /** IM login as userId (skipped when already signed in as that user). */
    public void joinGroup(String userId, String userSig, int sdkAppId, final GroupCallback callback) {
        // If the SDK already reports this user as signed in, login is skipped and success is
        // reported at once. A null userId always goes through login.
        if (userId != null && userId.equals(TIMManager.getInstance().getLoginUser())) {
            groupJoined = true;
            callback.onSuccess();
            return;
        }
        ImLoginHelper.login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                groupJoined = true;
                callback.onSuccess();
            }
        });
    }

    /**
     * Applies to join with an empty reason. The id is stored only on success, so group sends made
     * before then fail with -1.
     */
    public void joinGroup(final String groupId, final GroupCallback callback) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                GroupEventListener.this.groupId = groupId;
                callback.onSuccess(groupId);
            }
        });
    }

    public void quitGroup(String groupId, final GroupCallback callback) {
        // Cleared before the quit request, so group messages stop being dispatched and group sends
        // fail even if the quit itself then fails.
        this.groupId = null;
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    public void sendGroupMessage(String json, GroupCallback callback) {
        if (groupId == null) {
            // Reported synchronously with code -1, without any SDK call.
            callback.onError(-1, "not in a group");
            return;
        }
        send(TIMConversationType.Group, groupId, json, callback);
    }

    public void sendCustomMsg(String toUserId, String json, GroupCallback callback) {
        send(TIMConversationType.C2C, toUserId, json, callback);
    }

    /** Sends the message with the signed-in user as its sender. */
    private void send(TIMConversationType type, String peer, String json, final GroupCallback callback) {
        // The payload must be a JSON object. It is re-serialized with a sender field taken from
        // the saved user info, which overwrites any sender already present.
        JSONObject body = JSON.parseObject(json);
        body.put("sender", SaveData.getInstance().getUserInfo());
        TIMCustomElem elem = new TIMCustomElem();
        // Encoded as UTF-8, the same charset onNewMessages uses to decode.
        elem.setData(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(type, peer).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage m) {
                // The sent message is passed as the only success value.
                callback.onSuccess(m);
            }
        });
    }

    public void registerEvents(LiveRoomEvents events) {
        this.events = events;
    }

    public void addEventListener(LiveRoomEvents events) {
        this.events = events;
    }

    public void setListener(LiveRoomEvents events) {
        this.events = events;
    }

    public void destroy() {
        events = null;
        TIMManager.getInstance().removeMessageListener(this);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage m : msgs) {
            boolean group = m.getConversation().getType() == TIMConversationType.Group;
            // Group messages count only when they come from the joined group, while C2C messages
            // always pass this check. Nothing is dispatched while there is no receiver.
            if (events == null || (group && !m.getConversation().getPeer().equals(groupId))) continue;
            // Each custom element is dispatched on its own; other element types are ignored.
            for (int i = 0; i < m.getElementCount(); i++) {
                if (m.getElement(i) instanceof TIMCustomElem) {
                    dispatch(new String(((TIMCustomElem) m.getElement(i)).getData(), StandardCharsets.UTF_8), group);
                }
            }
        }
        // Returning false leaves the messages for any other registered listeners.
        return false;
    }

    private void dispatch(String json, boolean group) {
        JSONObject o;
        // Payloads that are not valid JSON are dropped silently.
        try {
            o = JSON.parseObject(json);
        } catch (RuntimeException e) {
            return;
        }
        // A null parse result is dropped too.
        if (o == null) return;
        // A missing type reads as 0, so such a payload is treated as a text message.
        int type = o.getIntValue("type");
        switch (type) {
            // Text and gift types are handled only when they come from the group; the same types
            // arriving by C2C are ignored.
            case 0: case 2: case 5: case 6: case 7: case 8:
                if (group) events.onLiveMsg(GSON.fromJson(json, TextMsg.class));
                break;
            case 1:
                if (group) events.onGiftMsg(GSON.fromJson(json, GiftMsg.class));
                break;
            // PK types are dispatched from both group and C2C messages. Each is parsed again by
            // Gson into the class its callback takes; for example, type 24 goes to onPkEndMsg as a
            // PkStartMsg.
            case 21:
                events.onCustomMsg(GSON.fromJson(json, CountdownMsg.class));
                break;
            case 22:
                events.onPkStartMsg(GSON.fromJson(json, PkInfoMsg.class));
                break;
            case 23:
                events.onPkRejectMsg(GSON.fromJson(json, PkEndMsg.class));
                break;
            case 24:
                events.onPkEndMsg(GSON.fromJson(json, PkStartMsg.class));
                break;
            case 27:
                events.onMsgTypeChanged(GSON.fromJson(json, PkStatusMsg.class));
                break;
            case 31:
                events.onPkUpdateMsg(GSON.fromJson(json, PkResultMsg.class));
                break;
            // Any other type is ignored.
            default:
                break;
        }
    }
}
