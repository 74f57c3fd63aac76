/*
 * Ties one open chat to the IM SDK. setCurrentChatInfo() registers for incoming messages and
 * fetches one-to-one history; sendMessage() shows a message at once and then sends it;
 * destroyChat() unregisters. All of them change the list owned by MessageLayout, and IM seqs keep
 * each message in it once. A null chatInfo means no chat is open.
 */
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
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Sends the open chat's messages through IM and puts sent and received ones into the list; opening a chat loads its earlier messages.
public class ChatManagerKit extends V2TIMAdvancedMsgListener {
    private final MessageLayout messageLayout;
    private ChatInfo chatInfo;

    public ChatManagerKit(MessageLayout messageLayout) { this.messageLayout = messageLayout; }

    public void setCurrentChatInfo(ChatInfo info) {
        chatInfo = info;
        // Removing first keeps a second call from registering this listener twice and receiving
        // each new message twice.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
        if (info.getType() == 1) loadChatMessages(info);
    }

    /** The earlier messages (the IM answers newest first) go above those the list already shows, each once. */
    private void loadChatMessages(final ChatInfo info) {
        // Asks for up to 20 earlier messages with this user.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            public void onSuccess(List<V2TIMMessage> history) {
                // Drops the reply if another chat was opened, or this one was closed, while the
                // reply was on its way.
                if (chatInfo != info) return;
                Set<Long> seqs = shownSeqs();
                List<MessageInfo> shown = messageLayout.getMessages();
                List<MessageInfo> earlier = new ArrayList<>();
                // Adding each at index 0 reverses the newest-first reply, e.g. [m5, m4, m3]
                // becomes [m3, m4, m5]; messages whose seq the list already holds are skipped.
                for (V2TIMMessage m : history) if (!seqs.contains(m.getSeq())) earlier.add(0, MessageInfoUtil.received(m));
                shown.addAll(0, earlier);
                // The list was changed directly, so the adapter is told of the inserted range
                // here.
                messageLayout.getAdapter().notifyItemRangeInserted(0, earlier.size());
                messageLayout.scrollToPosition(shown.size() - 1);
            }

            public void onError(int code, String desc) {
            }
        });
    }

    public ChatInfo getCurrentChatInfo() { return chatInfo; }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        // Adds only messages from the open chat's user that the list does not already hold.
        if (chatInfo != null && chatInfo.getId() != null && chatInfo.getId().equals(msg.getUserID()) && !shownSeqs().contains(msg.getSeq())) {
            messageLayout.addMessage(MessageInfoUtil.received(msg));
        }
    }

    /** The IM seqs of the messages the list shows (history and live deliveries may hold the same message). */
    private Set<Long> shownSeqs() {
        Set<Long> seqs = new HashSet<>();
        // Rebuilt on every call, so the set matches the list at that moment.
        for (MessageInfo m : messageLayout.getMessages()) seqs.add(m.getTIMMessage().getSeq());
        return seqs;
    }

    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        if (chatInfo == null) {
            if (callBack != null) callBack.onError("ChatManagerKit", -1, "no chat");
            return;
        }
        // Shown at once, so quick sends keep the order they were sent in; a refused one leaves the list.
        message.setSent(TIMManager.getInstance().getLoginUser());
        messageLayout.addMessage(message);
        // For type 1 the id goes in as the receiving user with a null group; for any other type it
        // goes in as the group.
        V2TIMManager.getMessageManager().sendMessage(message.getTIMMessage(), chatInfo.getType() == 1 ? chatInfo.getId() : null,
                chatInfo.getType() == 1 ? null : chatInfo.getId(), 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    public void onProgress(int progress) {
                    }

                    public void onSuccess(V2TIMMessage m) {
                        // Success hands back the MessageInfo, not the message the SDK returned.
                        if (callBack != null) callBack.onSuccess(message);
                    }

                    public void onError(int code, String desc) {
                        messageLayout.removeMessage(message);
                        if (callBack != null) callBack.onError("ChatManagerKit", code, desc);
                    }
                });
    }

    public void destroyChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        // With chatInfo null, sendMessage fails and a pending history reply is discarded.
        chatInfo = null;
    }
}
