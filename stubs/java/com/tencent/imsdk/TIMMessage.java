// Stand-in for the Tencent IM SDK v1 TIMMessage (one relayed element per message).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String sender = "";
    String senderNickname = "";
    TIMConversation conversation;
    long seq;
    long time = System.currentTimeMillis() / 1000;
    boolean self;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public int getElementCount() { return elems.size(); }

    public TIMElem getElement(int i) { return elems.get(i); }

    public String getSender() { return sender; }

    public String getSenderNickname() { return senderNickname; }

    public TIMConversation getConversation() { return conversation; }

    public long getSeq() { return seq; }

    public long timestamp() { return time; }

    public boolean isSelf() { return self; }
}
