package com.zaldavex.voice.modle.custommsg;

//Type值14    音视频服务端结束接通消息
public class CustomMsgVideoCallEnd extends CustomMsg {


    /**
     * Type 14 signals the end of the call; call_type and msg_content (the call length text) go
     * with it.
     */
    public CustomMsgVideoCallEnd() {
        setType(14);
    }

    private int call_type;
    private String msg_content;

    public int getCall_type() { return call_type; }
    public void setCall_type(int call_type) { this.call_type = call_type; }
    public String getMsg_content() { return msg_content; }
    public void setMsg_content(String msg_content) { this.msg_content = msg_content; }
}
