/*
 * Static wrappers over the Tencent IM SDK. Two of them put a single user id into a one-element
 * list for the blacklist calls. The rest serialize a body object to JSON with fastjson and send it
 * as the data of one custom element. Call signaling goes to a one-to-one conversation and reports
 * through the caller's callback, while group messages go to a group conversation and only log the
 * result. No state is kept between calls.
 */
package com.zaldavex.voice.utils.im;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCall;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCallEnd;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCallReply;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

/**
 * IM消息发送构建器
 * 提供拉黑/取消拉黑及自定义消息（视频通话信令、群消息）的静态方法
 */
public class ImMessageSender {

    /**
     * 拉黑用户
     */
    public static void addToBlacklist(String userId, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        // The SDK call takes a list, so the one id is wrapped in a one-element list.
        List<String> users = new ArrayList<>();
        users.add(userId);
        TIMFriendshipManager.getInstance().addBlackList(users, callBack);
    }

    /**
     * 取消拉黑
     */
    public static void removeFromBlacklist(String userId, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        List<String> users = new ArrayList<>();
        users.add(userId);
        TIMFriendshipManager.getInstance().deleteBlackList(users, callBack);
    }

    /**
     * 发送视频/语音通话请求
     */
    public static void sendVideoCall(String channelId, String chatTo, int callType,
                                      TIMValueCallBack<TIMMessage> callBack) {
        // Only the channel and call type are set here. The whole body becomes the custom element's
        // data, and chatTo names the C2C peer.
        CustomMsgVideoCall body = new CustomMsgVideoCall();
        body.setChannel(channelId);
        body.setCall_type(callType);
        TIMMessage msg = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(JSON.toJSONBytes(body));
        msg.addElement(e);
        TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, chatTo)
                .sendMessage(msg, callBack);
    }

    /**
     * 发送视频/语音通话应答
     */
    public static void sendVideoCallReply(String channelId, String state, String chatTo,
                                           TIMValueCallBack<TIMMessage> callBack) {
        CustomMsgVideoCallReply body = new CustomMsgVideoCallReply();
        body.setChannel(channelId);
        // state is passed through unchanged as the reply type string.
        body.setReply_type(state);
        TIMMessage msg = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(JSON.toJSONBytes(body));
        msg.addElement(e);
        TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, chatTo)
                .sendMessage(msg, callBack);
    }

    /**
     * 发送视频/语音通话结束
     */
    public static void sendVideoCallEnd(String chatTo, TIMValueCallBack<TIMMessage> callBack) {
        // No fields are set, so the message carries only what a default body serializes to.
        CustomMsgVideoCallEnd body = new CustomMsgVideoCallEnd();
        TIMMessage msg = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(JSON.toJSONBytes(body));
        msg.addElement(e);
        TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, chatTo)
                .sendMessage(msg, callBack);
    }

    /**
     * 通用群消息发送
     * @param body     消息体对象，会被 fastjson 序列化后以自定义消息发送
     * @param chatTo   群ID
     */
    public static void sendGroupMessage(Object body, String chatTo) {
        // The JSON string is kept in a variable so the success log can print exactly what was
        // sent.
        final String json = JSON.toJSONString(body);
        TIMMessage msg = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        e.setData(json.getBytes());
        // A nonzero result from addElement drops the message with no log and no callback, because
        // this method takes no callback.
        if (msg.addElement(e) != 0) return;

        final TIMConversation conversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.Group, chatTo);
        // The caller cannot observe the outcome. Success logs the JSON with the group id, and
        // failure logs only the error code.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage msg) {
                Log.i("聊天发送", json + "  peer:" + conversation.getPeer());
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("聊天发送", "onError: " + code);
            }
        });
    }
}
