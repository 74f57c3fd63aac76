/*
 * Gift announcement message: the base fields plus send_gift_info, which names the sender and the
 * receiver by nickname, id and avatar, with a gift icon and a ready-made message line.
 */
package com.zaldavex.voice.modle.custommsg;

import java.io.Serializable;

// IM type 777: server-wide gift banner.
public class CustomMsgAllGift extends CustomMsg {
    /**
     * Nested as one object, so the gift details travel under a single JSON key beside the base
     * message fields.
     */
    private SendGiftInfo send_gift_info;

    /**
     * The constructor stamps the type, so an instance built in code is already tagged; a parser
     * may still overwrite type with the value in the JSON.
     */
    public CustomMsgAllGift() {
        setType(777);
    }

    public SendGiftInfo getSend_gift_info() { return send_gift_info; }
    public void setSend_gift_info(SendGiftInfo send_gift_info) { this.send_gift_info = send_gift_info; }

    /**
     * Implements Serializable because CustomMsg does, and Java serialization of the outer message
     * fails if a nested field's class is not serializable.
     */
    public static class SendGiftInfo implements Serializable {
        private String send_msg;
        private String gift_icon;
        private String send_user_nickname;
        private String send_user_id;
        private String send_user_avatar;
        private String send_to_user_nickname;
        private String send_to_user_id;
        private String send_to_user_avatar;

        public String getSend_msg() { return send_msg; }
        public void setSend_msg(String send_msg) { this.send_msg = send_msg; }
        public String getGift_icon() { return gift_icon; }
        public void setGift_icon(String gift_icon) { this.gift_icon = gift_icon; }
        public String getSend_user_nickname() { return send_user_nickname; }
        public void setSend_user_nickname(String send_user_nickname) { this.send_user_nickname = send_user_nickname; }
        public String getSend_user_id() { return send_user_id; }
        public void setSend_user_id(String send_user_id) { this.send_user_id = send_user_id; }
        public String getSend_user_avatar() { return send_user_avatar; }
        public void setSend_user_avatar(String send_user_avatar) { this.send_user_avatar = send_user_avatar; }
        public String getSend_to_user_nickname() { return send_to_user_nickname; }
        public void setSend_to_user_nickname(String send_to_user_nickname) { this.send_to_user_nickname = send_to_user_nickname; }
        public String getSend_to_user_id() { return send_to_user_id; }
        public void setSend_to_user_id(String send_to_user_id) { this.send_to_user_id = send_to_user_id; }
        public String getSend_to_user_avatar() { return send_to_user_avatar; }
        public void setSend_to_user_avatar(String send_to_user_avatar) { this.send_to_user_avatar = send_to_user_avatar; }
    }
}
