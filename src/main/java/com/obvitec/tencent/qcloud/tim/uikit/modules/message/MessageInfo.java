/*
 * Wraps an IM message with a flag for whether the current user sent it and the sender id.
 * Instances are made by MessageInfoUtil through the package-private constructor.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

// One chat message: the IM message and who sent it.
public class MessageInfo {
    private final V2TIMMessage timMessage;
    private boolean self;
    private String fromUser;

    MessageInfo(V2TIMMessage timMessage, boolean self, String fromUser) {
        this.timMessage = timMessage;
        this.self = self;
        this.fromUser = fromUser;
    }

    public V2TIMMessage getTIMMessage() { return timMessage; }

    public boolean isSelf() { return self; }

    public String getFromUser() { return fromUser; }

    public boolean isCustom() { return timMessage.getCustomElem() != null; }

    /**
     * Messages without a text element give an empty string rather than null.
     */
    public String getText() { return timMessage.getTextElem() == null ? "" : timMessage.getTextElem().getText(); }

    /**
     * Marks the message as the user's own and replaces the sender id.
     */
    public void setSent(String fromUser) {
        this.self = true;
        this.fromUser = fromUser;
    }
}
