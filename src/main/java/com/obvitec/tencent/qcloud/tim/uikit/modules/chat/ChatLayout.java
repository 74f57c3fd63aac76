/*
 * Stacks the title bar, message list and input bar vertically and joins them to one ChatManagerKit
 * that fills the list. initDefault() wires the input bar so typed and map messages go through that
 * manager. setChatInfo() names the chat and starts it; messages sent before it fail with a "no
 * chat" error. exitChat() detaches the manager from incoming messages.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obvitec.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.obvitec.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.obvitec.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

// Chat screen view: title bar, message list, input bar.
public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final ChatManagerKit chatManager;

    public ChatLayout(Context context) { this(context, null); }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the list fill whatever the title and input bars leave.
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The manager writes straight into this list, so both share one message collection.
        chatManager = new ChatManagerKit(messageLayout);
    }

    public void initDefault() {
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            public void sendMessage(MessageInfo messageInfo) {
                // Nothing happens on success because the manager already added the message to the
                // list before sending.
                chatManager.sendMessage(messageInfo, false, new IUIKitCallBack() {
                    public void onSuccess(Object data) {
                    }

                    public void onError(String module, int errCode, String errMsg) {
                        // A refused send shows the IM error text; by then the manager has already
                        // taken the message out of the list.
                        ToastUtil.toastLongMessage(errMsg);
                    }
                });
            }
        });
        // The input bar opens its pickers and panels through this handler; the list follows them to its end.
        inputLayout.setChatInputHandler(new InputLayout.ChatInputHandler() {
            public void onInputAreaClick() {
                // The guard keeps an empty list from scrolling to position -1.
                if (messageLayout.getAdapter().getItemCount() > 0) messageLayout.scrollToPosition(messageLayout.getAdapter().getItemCount() - 1);
            }

            public void sendMapMsgListener(MessageInfo messageInfo, boolean isGroup) {
                // No callback is given, so a failed map message only disappears from the list,
                // with no toast.
                chatManager.sendMessage(messageInfo, false, null);
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.getMiddleTitle().setText(chatInfo.getChatName());
        // Replaces the chat target; for a one-to-one chat this also starts loading its history.
        chatManager.setCurrentChatInfo(chatInfo);
    }

    public TitleBarLayout getTitleBar() { return titleBar; }

    public MessageLayout getMessageLayout() { return messageLayout; }

    public InputLayout getInputLayout() { return inputLayout; }

    public ChatManagerKit getChatManager() { return chatManager; }

    public void exitChat() { chatManager.destroyChat(); }
}
