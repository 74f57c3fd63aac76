/*
 * The constructor sets the message type, and a SendGemInfo carries its two message strings.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;
import java.io.Serializable;

// IM type 99: became friends (room).
public class CustomBecomeFriendsMsg extends CustomMsg {
    private SendGemInfo send_gem_info;

    public CustomBecomeFriendsMsg() {
        setType(99);
    }

    public SendGemInfo getSend_gem_info() { return send_gem_info; }
    public void setSend_gem_info(SendGemInfo send_gem_info) { this.send_gem_info = send_gem_info; }

    /**
     * Implements Serializable. It is also the payload of CustomBecomeBestFriendMsg, so changing
     * these fields changes both messages.
     */
    public static class SendGemInfo implements Serializable {
        private String send_msg;
        private String send_msg2;

        public String getSend_msg() { return send_msg; }
        public void setSend_msg(String send_msg) { this.send_msg = send_msg; }
        public String getSend_msg2() { return send_msg2; }
        public void setSend_msg2(String send_msg2) { this.send_msg2 = send_msg2; }
    }
}
