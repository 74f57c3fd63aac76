// Stand-in for the Tencent IM SDK V2TIMMessage (a view of the v1 TIMMessage it wraps).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class V2TIMMessage {
    final TIMMessage msg;

    V2TIMMessage(TIMMessage msg) { this.msg = msg; }

    public V2TIMCustomElem getCustomElem() {
        TIMElem e = msg.getElementCount() > 0 ? msg.getElement(0) : null;
        return e instanceof TIMCustomElem ? new V2TIMCustomElem(((TIMCustomElem) e).getData()) : null;
    }

    public V2TIMTextElem getTextElem() {
        TIMElem e = msg.getElementCount() > 0 ? msg.getElement(0) : null;
        return e instanceof TIMTextElem ? new V2TIMTextElem(((TIMTextElem) e).getText()) : null;
    }

    public String getSender() { return msg.getSender(); }

    public String getNickName() { return msg.getSenderNickname(); }

    public String getUserID() {
        return msg.getConversation() != null && msg.getConversation().getType() == TIMConversationType.C2C ? msg.getConversation().getPeer() : null;
    }

    public String getGroupID() {
        return msg.getConversation() != null && msg.getConversation().getType() == TIMConversationType.Group ? msg.getConversation().getPeer() : null;
    }

    public boolean isSelf() { return msg.isSelf(); }

    public long getTimestamp() { return msg.timestamp(); }

    public long getSeq() { return msg.getSeq(); }
}
