package com.obvitec.tencent.qcloud.tim.uikit.helper;

import android.content.Context;

import com.obvitec.tencent.qcloud.tim.uikit.fragment.CustomInputMoreFragment;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

// The app's parts of the chat layout: the voice/video call "more" panel.
public class ChatLayoutHelper {
    private final Context context;

    public ChatLayoutHelper(Context context) { this.context = context; }

    public void customizeChatLayout(ChatLayout layout) {
        layout.getInputLayout().replaceMoreInput(new CustomInputMoreFragment());
    }
}
