package com.zaldavex.voice.modle.custommsg;

import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;

import java.io.Serializable;

// Body of every IM custom message (fastjson); type selects the subclass (CustomMsgFactory.messageTypes).
public class CustomMsg implements Serializable {
    private int type;
    private UserModel sender = self();
    private UserModel user;
    private String text;
    private String msg;

    // The signed-in user as a message sender (no token); a received message's JSON replaces it.
    private static UserModel self() {
        UserModel me = SaveData.getInstance().getUserInfo(), u = new UserModel();
        u.setId(me.getId());
        u.setUser_id(me.getId());
        u.setUser_nickname(me.getUser_nickname());
        u.setAvatar(me.getAvatar());
        u.setLevel(me.getLevel());
        u.setHeaddress(me.getHeaddress());
        return u;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public UserModel getSender() { return sender; }
    public void setSender(UserModel sender) { this.sender = sender; }
    public UserModel getUser() { return user; }
    public void setUser(UserModel user) { this.user = user; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    public String getConversationDesc() {
        return text;
    }
}
