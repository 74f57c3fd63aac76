package com.zaldavex.voice.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.zaldavex.voice.ui.helper.ChatLauncher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages list (system messages, best-friend invites, contacts, unread count): the main screen's
 * message tab (newInstance(true)) and the same list inside room dialogs and the private-chat screen.
 * Below them, one row per private chat with its latest message, newest first; a row opens the chat.
 */
public class ConversationFragment extends MainMessageFragment {
    private final Map<String, String> latest = new LinkedHashMap<>();
    private LinearLayout conversationList;
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (msg.getUserID() == null) return;
            latest.remove(msg.getUserID());
            latest.put(msg.getUserID(), msg.getTextElem() != null ? msg.getTextElem().getText() : "[消息]");
            showConversations();
        }
    };

    public static ConversationFragment newInstance(boolean mainTab) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putBoolean("main_tab", mainTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View mainView) {
        // Only the main tab sits under the status bar and needs its padding.
        if (getArguments() != null && getArguments().getBoolean("main_tab")) {
            super.initView(mainView);
        }
        conversationList = new LinearLayout(mainView.getContext());
        conversationList.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) mainView).addView(conversationList);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    private void showConversations() {
        conversationList.removeAllViews();
        List<String> peers = new ArrayList<>(latest.keySet());
        for (int i = peers.size() - 1; i >= 0; i--) {
            final String peer = peers.get(i);
            TextView row = new TextView(conversationList.getContext());
            row.setPadding(30, 30, 30, 30);
            row.setText(peer + "：" + latest.get(peer));
            row.setOnClickListener(v -> ChatLauncher.startChat(v.getContext(), peer));
            conversationList.addView(row);
        }
    }

    @Override
    public void onDestroyView() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
        super.onDestroyView();
    }
}
