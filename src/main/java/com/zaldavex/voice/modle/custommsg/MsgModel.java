package com.zaldavex.voice.modle.custommsg;

// A received IM custom message as handed to the screens in the EventBus holders.
public class MsgModel {
    private CustomMsg customMsg;
    private String conversationPeer;
    private int customMsgType;

    public CustomMsg getCustomMsg() { return customMsg; }
    public void setCustomMsg(CustomMsg customMsg) { this.customMsg = customMsg; }
    public String getConversationPeer() { return conversationPeer; }
    public void setConversationPeer(String conversationPeer) { this.conversationPeer = conversationPeer; }
    public int getCustomMsgType() { return customMsgType; }
    public void setCustomMsgType(int customMsgType) { this.customMsgType = customMsgType; }
}
