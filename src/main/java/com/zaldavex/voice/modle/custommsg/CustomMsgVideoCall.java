/*
 * Call invitation message: base fields plus channel, an rtc_token, a video_url and two int fields,
 * is_free and call_type, that read 0 when unset.
 */
package com.zaldavex.voice.modle.custommsg;

// IM type 12 (C2C): call invitation.
public class CustomMsgVideoCall extends CustomMsg {
    private String channel;
    private int is_free;
    private int call_type;
    private String video_url;
    private String rtc_token;

    /**
     * Stamps the type at construction; unset int fields stay 0, so a new invitation has call_type
     * 0 and is_free 0 until they are set.
     */
    public CustomMsgVideoCall() {
        setType(12);
    }

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public int getIs_free() { return is_free; }
    public void setIs_free(int is_free) { this.is_free = is_free; }
    public int getCall_type() { return call_type; }
    public void setCall_type(int call_type) { this.call_type = call_type; }
    public String getVideo_url() { return video_url; }
    public void setVideo_url(String video_url) { this.video_url = video_url; }
    public String getRtc_token() { return rtc_token; }
    public void setRtc_token(String rtc_token) { this.rtc_token = rtc_token; }
}
