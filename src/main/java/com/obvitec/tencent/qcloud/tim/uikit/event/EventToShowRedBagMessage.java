package com.obvitec.tencent.qcloud.tim.uikit.event;

import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateReword;

// EventBus event: a red-envelope bubble in the chat was tapped.
public class EventToShowRedBagMessage {
    private CustomMsgPrivateReword customMsgPrivateReword;

    public CustomMsgPrivateReword getCustomMsgPrivateReword() { return customMsgPrivateReword; }

    public void setCustomMsgPrivateReword(CustomMsgPrivateReword customMsgPrivateReword) { this.customMsgPrivateReword = customMsgPrivateReword; }
}
