/*
 * Static helpers over the Tencent IM SDK that add or remove one user from the blacklist and send
 * call-signalling or gift messages to one peer. Each send builds a fresh TIMMessage with a single
 * custom element whose data is the fastjson encoding of a model object, then sends it on the
 * one-to-one (C2C) conversation for the peer. No state is shared between calls, and results arrive
 * asynchronously through the caller's callback.
 */
package com.obvitec.tencent.qcloud.tim.uikit.utils.im;

import com.alibaba.fastjson.JSON;
import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateGift;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCall;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCallEnd;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCallReply;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

public class IMHelp {

    /**
     * The SDK takes a list of user ids, so the single peer is wrapped in a one-element list; the
     * callback receives one result per listed user.
     */
    public static void addBlackUser(String peer, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        List<String> users = new ArrayList<>();
        users.add(peer);
        TIMFriendshipManager.getInstance().addBlackList(users, callBack);
    }
    public static void deleteBlackUser(String peer, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        List<String> users = new ArrayList<>();
        users.add(peer);
        TIMFriendshipManager.getInstance().deleteBlackList(users, callBack);
    }

    public static void sendTextCallMsg(String peer, String msg, TIMConversationType type, TIMValueCallBack<TIMMessage> timValueCallBack) {
    }

    /**
     * The invite carries the channel, call type, video URL and RTC token, and the receiver must
     * parse the same JSON field names.
     */
    public static void sendVideoCallMsg(String channel, String token, String peer, String video_url,int callType,TIMValueCallBack<TIMMessage> callback) {
        CustomMsgVideoCall customMsgVideoCall = new CustomMsgVideoCall();
        customMsgVideoCall.setChannel(channel);
        customMsgVideoCall.setCall_type(callType);
        customMsgVideoCall.setVideo_url(video_url);
        customMsgVideoCall.setRtc_token(token);
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // toJSONBytes yields UTF-8 JSON, so the receiving side decodes the element data as text
        // before parsing.
        elem.setData(JSON.toJSONBytes(customMsgVideoCall));
        msg.addElement(elem);
        // The peer id selects the C2C conversation, and sendMessage reports success or failure
        // through the callback, not by return value.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).sendMessage(msg, callback);


    }

    /**
     * The reply echoes the channel and call type so the caller can match it to the invite, with
     * the reason carried in msg_content.
     */
    public static void sendReplyVideoCallMsg(String channel, String type, int callType,String reason,String peer, TIMValueCallBack<TIMMessage> callback) {
        CustomMsgVideoCallReply customMsgVideoCall = new CustomMsgVideoCallReply();
        customMsgVideoCall.setChannel(channel);
        customMsgVideoCall.setReply_type(type);
        customMsgVideoCall.setCall_type(callType);
        customMsgVideoCall.setMsg_content(reason);
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(JSON.toJSONBytes(customMsgVideoCall));
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).sendMessage(msg, callback);
    }

    public static void sendEndVideoCallMsg(String peer,int calltype,String timeDiff, TIMValueCallBack<TIMMessage> callback) {
        CustomMsgVideoCallEnd customMsgVideoCallEnd = new CustomMsgVideoCallEnd();
        customMsgVideoCallEnd.setCall_type(calltype);
        // timeDiff is appended unchanged after a fixed duration label, so "05:30" becomes that
        // label followed by 05:30.
        customMsgVideoCallEnd.setMsg_content("通话时长:"+timeDiff);
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(JSON.toJSONBytes(customMsgVideoCallEnd));
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).sendMessage(msg, callback);
    }

    /**
     * The gift object is encoded exactly as given, so the caller must fill every field the
     * receiver needs.
     */
    public static void sendGiftMsg(CustomMsgPrivateGift gift, String peer, TIMValueCallBack<TIMMessage> callback) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(JSON.toJSONBytes(gift));
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).sendMessage(msg, callback);
    }
}
