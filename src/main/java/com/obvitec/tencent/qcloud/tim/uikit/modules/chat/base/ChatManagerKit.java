package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.base;

import com.obvitec.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

// Sends the open chat's messages through IM and puts sent and received ones into the list.
public class ChatManagerKit extends V2TIMAdvancedMsgListener {
    private final MessageLayout messageLayout;
    private ChatInfo chatInfo;

    public ChatManagerKit(MessageLayout messageLayout) { this.messageLayout = messageLayout; }

    public void setCurrentChatInfo(ChatInfo info) {
        chatInfo = info;
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }

    public ChatInfo getCurrentChatInfo() { return chatInfo; }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        if (chatInfo != null && chatInfo.getId() != null && chatInfo.getId().equals(msg.getUserID())) messageLayout.addMessage(MessageInfoUtil.received(msg));
    }

    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        if (chatInfo == null) {
            if (callBack != null) callBack.onError("ChatManagerKit", -1, "no chat");
            return;
        }
        V2TIMManager.getMessageManager().sendMessage(message.getTIMMessage(), chatInfo.getType() == 1 ? chatInfo.getId() : null,
                chatInfo.getType() == 1 ? null : chatInfo.getId(), 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    public void onProgress(int progress) {
                    }

                    public void onSuccess(V2TIMMessage m) {
                        message.setSent(TIMManager.getInstance().getLoginUser());
                        messageLayout.addMessage(message);
                        if (callBack != null) callBack.onSuccess(message);
                    }

                    public void onError(int code, String desc) {
                        if (callBack != null) callBack.onError("ChatManagerKit", code, desc);
                    }
                });
    }

    public void destroyChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        chatInfo = null;
    }
}
