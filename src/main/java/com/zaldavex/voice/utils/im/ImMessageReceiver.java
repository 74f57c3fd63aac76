package com.zaldavex.voice.utils.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldavex.voice.message.ChatMsgHolder;
import com.zaldavex.voice.message.CustomMsgHolder;
import com.zaldavex.voice.message.GroupMsgHolder;
import com.zaldavex.voice.message.MsgHolder;
import com.zaldavex.voice.modle.CustomBecomeBestFriendMsg;
import com.zaldavex.voice.modle.CustomBecomeNobleMsg;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.modle.custommsg.CustomMsgAllGift;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCall;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCallEnd;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCallReply;
import com.zaldavex.voice.modle.custommsg.CustomMsgZaDan;
import com.zaldavex.voice.modle.custommsg.MsgModel;
import com.zaldavex.voice.ui.live.audio.CustomMsgFactory;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

/**
 * IM receive side: turns incoming custom messages (fastjson bodies, see ImMessageSender) into the
 * EventBus holders the screens subscribe to: server-wide notices -> CustomMsgHolder, room group
 * messages -> MsgHolder, one-to-one call invites -> GroupMsgHolder, other one-to-one messages ->
 * ChatMsgHolder (unread mark on the message tab; a call's answer or end also reaches the call screen).
 */
public class ImMessageReceiver implements TIMMessageListener {
    /** Server-wide notices: all-server gift, bomb gift, new best friends, new noble. */
    private static final HashMap<Integer, Class<? extends CustomMsg>> GLOBAL_TYPES = new HashMap<>();

    static {
        GLOBAL_TYPES.put(777, CustomMsgAllGift.class);
        GLOBAL_TYPES.put(90, CustomMsgZaDan.class);
        GLOBAL_TYPES.put(888, CustomBecomeBestFriendMsg.class);
        GLOBAL_TYPES.put(999, CustomBecomeNobleMsg.class);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            boolean handled = false;
            for (int i = 0; i < msg.getElementCount(); i++) {
                if (msg.getElement(i) instanceof TIMCustomElem) {
                    handled |= dispatch(msg, new String(((TIMCustomElem) msg.getElement(i)).getData(), StandardCharsets.UTF_8));
                }
            }
            if (!handled && msg.getConversation().getType() == TIMConversationType.C2C) {
                ChatMsgHolder holder = new ChatMsgHolder();
                holder.msgModel = model(null, msg.getConversation().getPeer(), 0);
                EventBus.getDefault().post(holder);
            }
        }
        return false;
    }

    /** Returns true when the message went out as a notice, room message, call invite, answer or end. */
    private boolean dispatch(TIMMessage msg, String json) {
        JSONObject obj = JSON.parseObject(json);
        int type = obj.getIntValue("type");
        String peer = msg.getConversation().getPeer();
        boolean group = msg.getConversation().getType() == TIMConversationType.Group;
        if (GLOBAL_TYPES.containsKey(type)) {
            CustomMsgHolder holder = new CustomMsgHolder();
            holder.customMsg = JSON.parseObject(json, GLOBAL_TYPES.get(type));
            EventBus.getDefault().post(holder);
            return true;
        } else if (group) {
            Class<? extends CustomMsg> cls = CustomMsgFactory.messageTypes.get(type);
            MsgHolder holder = new MsgHolder();
            holder.msgModel = model(JSON.parseObject(json, cls != null ? cls : CustomMsg.class), peer, type);
            EventBus.getDefault().post(holder);
            return true;
        } else if (type == 13 || type == 14) {
            ChatMsgHolder holder = new ChatMsgHolder();
            holder.msgModel = model(JSON.parseObject(json, type == 13 ? CustomMsgVideoCallReply.class : CustomMsgVideoCallEnd.class), peer, type);
            EventBus.getDefault().post(holder);
            return true;
        } else if (obj.containsKey("channel") && !obj.containsKey("reply_type")) {
            // A call invite carries a channel; a reply to one also carries reply_type.
            GroupMsgHolder holder = new GroupMsgHolder();
            holder.msgModel = model(JSON.parseObject(json, CustomMsgVideoCall.class), peer, type);
            EventBus.getDefault().post(holder);
            return true;
        }
        return false;
    }

    private static MsgModel model(CustomMsg customMsg, String peer, int type) {
        MsgModel model = new MsgModel();
        model.setCustomMsg(customMsg);
        model.setConversationPeer(peer);
        model.setCustomMsgType(type);
        return model;
    }
}
