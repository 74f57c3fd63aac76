/*
 * Call reply message: base fields plus the call's channel, a reply_type string, an int call_type
 * and a msg_content line.
 */
package com.zaldavex.voice.modle.custommsg;

// IM type 13 (C2C): answer to a call, shown as a call record.
public class CustomMsgVideoCallReply extends CustomMsg {
    private String channel;
    private String reply_type;
    private int call_type;
    private String msg_content;

    /**
     * The type is set here, so every instance created in code is tagged before any other field is
     * filled.
     */
    public CustomMsgVideoCallReply() {
        setType(13);
    }

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getReply_type() { return reply_type; }
    public void setReply_type(String reply_type) { this.reply_type = reply_type; }
    public int getCall_type() { return call_type; }
    public void setCall_type(int call_type) { this.call_type = call_type; }
    public String getMsg_content() { return msg_content; }
    public void setMsg_content(String msg_content) { this.msg_content = msg_content; }
}
