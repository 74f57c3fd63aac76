/*
 * Extends the common custom message with a call type and a content text, both read-only here, with
 * no setters.
 */
package com.obvitec.tencent.qcloud.tim.uikit.model;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// Call record (type 13 / 14) in private chat.
public class CustomChatBean extends CustomMsg {
    private String call_type;
    private String msg_content;

    public String getCall_type() { return call_type; }
    public String getMsg_content() { return msg_content; }
}
