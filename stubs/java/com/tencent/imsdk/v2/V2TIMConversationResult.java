// Stand-in for the Tencent IM SDK V2TIMConversationResult (one page holds every conversation).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final List<V2TIMConversation> list;

    V2TIMConversationResult(List<V2TIMConversation> list) { this.list = list; }

    public List<V2TIMConversation> getConversationList() { return list; }
}
