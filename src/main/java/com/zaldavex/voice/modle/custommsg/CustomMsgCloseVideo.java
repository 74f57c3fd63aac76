/*
 * Message object for disconnecting a video; the constructor stamps type 25 through the inherited
 * setter, and msg_content carries its text.
 */
package com.zaldavex.voice.modle.custommsg;

//Type值25    断开视频消息
public class CustomMsgCloseVideo extends CustomMsg {

    private String msg_content;

    public CustomMsgCloseVideo() {
        setType(25);
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }
}
