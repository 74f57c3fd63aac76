/*
 * Carries the chat target and its private-chat terms between screens, and is Serializable so it
 * can travel in an Intent extra or a Bundle. ChatManagerKit reads id and type to pick the
 * receiver, and ChatLayout reads chatName for the title.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;
import java.util.List;

// Chat target (type 1 = one-to-one) and the private-chat terms the server gave for it.
public class ChatInfo implements Serializable {
    private String id;
    /**
     * 1 is one-to-one: ChatManagerKit sends to a user for 1 and to a group for any other value,
     * and loads history only for 1.
     */
    private int type;
    private String chatName;
    private String avatar;
    private String user_nickname;
    private int age;
    private String payCoin;
    private int isPay;
    private int sex;
    private int selfIsAuth;
    private int selfIsVip;
    private int is_attention;
    private int is_vip;
    /**
     * A raw List, so its element type is not fixed by this class.
     */
    private List label;
    private int is_free;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getChatName() { return chatName; }
    public void setChatName(String chatName) { this.chatName = chatName; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getUser_nickname() { return user_nickname; }
    public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
    public void setAge(int age) { this.age = age; }
    public String getPayCoin() { return payCoin; }
    public void setPayCoin(String payCoin) { this.payCoin = payCoin; }
    public int getIsPay() { return isPay; }
    public void setIsPay(int isPay) { this.isPay = isPay; }
    public void setSex(int sex) { this.sex = sex; }
    public void setSelfIsAuth(int selfIsAuth) { this.selfIsAuth = selfIsAuth; }
    public int getSelfIsVip() { return selfIsVip; }
    public void setSelfIsVip(int selfIsVip) { this.selfIsVip = selfIsVip; }
    public void setIs_attention(int is_attention) { this.is_attention = is_attention; }
    public int getIs_vip() { return is_vip; }
    public List getLabel() { return label; }
    public int getIs_free() { return is_free; }
}
