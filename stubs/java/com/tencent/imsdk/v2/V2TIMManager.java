// Stand-in for the Tencent IM SDK V2TIMManager (the message and conversation managers; login etc. go through TIMManager).
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();

    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();

    public static V2TIMMessageManager getMessageManager() { return MESSAGES; }

    public static V2TIMConversationManager getConversationManager() { return CONVERSATIONS; }
}
