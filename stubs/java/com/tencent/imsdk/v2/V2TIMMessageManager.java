// Stand-in for the Tencent IM SDK V2TIMMessageManager: builds V2 messages, hands relayed ones to V2 listeners and loads one-to-one history.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public V2TIMMessage createTextMessage(String text) {
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        return new V2TIMMessage(m);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        TIMCustomElem e = new TIMCustomElem();
        e.setData(data);
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        return new V2TIMMessage(m);
    }

    /** Sends through the relay to userID (one-to-one) or groupID. */
    public String sendMessage(final V2TIMMessage message, String userID, String groupID, int priority, boolean onlineUserOnly,
                              Object offlinePushInfo, final V2TIMSendCallback<V2TIMMessage> callback) {
        boolean group = groupID != null && !groupID.isEmpty();
        TIMManager.getInstance().getConversation(group ? TIMConversationType.Group : TIMConversationType.C2C, group ? groupID : userID)
                .sendMessage(message.msg, new TIMValueCallBack<TIMMessage>() {
                    public void onError(int code, String desc) { if (callback != null) callback.onError(code, desc); }

                    public void onSuccess(TIMMessage m) { if (callback != null) callback.onSuccess(message); }
                });
        // Returns an empty id, where the SDK returns the new message's id; priority,
        // onlineUserOnly and offlinePushInfo are ignored, and onProgress is never called.
        return "";
    }

    /** The one-to-one messages with userID before lastMsg (null: the latest), newest first, from the relay's /im/history. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        final String user = TIMManager.getInstance().getLoginUser();
        TIMManager.request("/im/history", new TIMManager.Reply() {
            public void done(int code, String desc, Object data) {
                if (code != 1 || !(data instanceof JSONArray)) { callback.onError(code, desc); return; }
                List<V2TIMMessage> list = new ArrayList<>();
                for (int i = 0; i < ((JSONArray) data).length(); i++) list.add(new V2TIMMessage(TIMManager.fromRelay(((JSONArray) data).optJSONObject(i), user)));
                callback.onSuccess(list);
            }
        }, "user_id", user, "peer", userID, "count", String.valueOf(count), "before", lastMsg == null ? "0" : String.valueOf(lastMsg.getSeq()));
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { listeners.add(listener); }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { listeners.remove(listener); }

    /** Called by TIMManager on the main looper with each polled batch. */
    public void deliver(List<TIMMessage> msgs) {
        // The SDK has no public deliver method; here each listener gets its own new V2TIMMessage
        // around the same TIMMessage.
        for (TIMMessage m : msgs) for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(new V2TIMMessage(m));
    }
}
