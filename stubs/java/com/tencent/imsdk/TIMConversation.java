// Stand-in for the Tencent IM SDK v1 TIMConversation: sendMessage goes through the relay's /im/send.
package com.tencent.imsdk;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() { return type; }

    public String getPeer() { return peer; }

    /**
     * Only the message's first element is sent in this stub, while the SDK sends every element the
     * message holds.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final String from = TIMManager.getInstance().getLoginUser();
        TIMElem e = msg.getElementCount() > 0 ? msg.getElement(0) : null;
        if (from.isEmpty() || e == null) {
            TIMManager.main(new Runnable() {
                public void run() { if (cb != null) cb.onError(from.isEmpty() ? 6014 : 6017, from.isEmpty() ? "not logged in" : "no element"); }
            });
            return;
        }
        boolean text = e instanceof TIMTextElem;
        String data = text ? ((TIMTextElem) e).getText() : new String(((TIMCustomElem) e).getData(), StandardCharsets.UTF_8);
        TIMManager.request("/im/send", new TIMManager.Reply() {
            public void done(int code, String desc, Object data) {
                if (code != 1) { if (cb != null) cb.onError(code, desc); return; }
                msg.sender = from;
                msg.self = true;
                msg.conversation = TIMConversation.this;
                if (data instanceof JSONObject) msg.seq = ((JSONObject) data).optLong("seq");
                if (cb != null) cb.onSuccess(msg);
            }
        }, "from", from, "to", peer, "group", type == TIMConversationType.Group ? "1" : "0", "kind", text ? "text" : "custom", "data", data);
    }
}
