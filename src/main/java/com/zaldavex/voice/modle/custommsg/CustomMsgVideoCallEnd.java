package com.zaldavex.voice.modle.custommsg;

//Type值14    音视频服务端结束接通消息
public class CustomMsgVideoCallEnd extends CustomMsg {


    /**
     * Type 14 carries nothing beyond the inherited fields; the type alone signals the server-side
     * end of the call.
     */
    public CustomMsgVideoCallEnd() {
        setType(14);
    }
}
