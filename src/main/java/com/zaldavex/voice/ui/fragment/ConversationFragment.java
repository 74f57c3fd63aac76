/*
 * Adds a list of one-to-one chat rows under the inherited message list, refetched on every resume
 * and whenever a message with a user id arrives. initView attaches the row container and the IM
 * listener, loadConversations fetches the list, and showConversations rebuilds the rows from the
 * result; onDestroyView removes the listener added in initView.
 */
package com.zaldavex.voice.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.utils.ViewUtils;

import java.util.List;

/**
 * Messages list (system messages, best-friend invites, contacts, unread count): the main screen's
 * message tab (newInstance(true)) and the same list inside room dialogs and the private-chat screen.
 * Below them, one row per private chat the IM holds for the signed-in user (sent or received), newest
 * first, with the other user's avatar, nickname and the latest message; a row opens the chat.
 */
public class ConversationFragment extends MainMessageFragment {
    private LinearLayout conversationList;
    /**
     * Only messages that carry a user id trigger a reload, and the reload refetches the whole list
     * rather than patching one row.
     */
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (msg.getUserID() != null) loadConversations();
        }
    };

    /**
     * initView reads mainTab back to decide whether the inherited status-bar setup runs.
     */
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
        // The row container is appended as the last child of mainView, which must therefore be a
        // ViewGroup, so the rows sit below whatever the inherited layout already shows.
        conversationList = new LinearLayout(mainView.getContext());
        conversationList.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) mainView).addView(conversationList);
        // Added once per view creation and removed in onDestroyView, so a recreated view does not
        // stack listeners.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    private void loadConversations() {
        // Asks for at most 100 conversations starting at sequence 0, and later ones are never
        // fetched. Errors leave the current rows as they are.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // The reply can arrive after the view is destroyed, and a null getView() then
                // skips building rows on a dead container.
                if (getView() != null) showConversations(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void showConversations(List<V2TIMConversation> conversations) {
        // Every load clears and rebuilds all rows, so repeated loads never duplicate them.
        conversationList.removeAllViews();
        for (final V2TIMConversation c : conversations) {
            // Group and other conversation types are skipped, leaving only one-to-one chats.
            if (c.getType() != V2TIMConversation.V2TIM_C2C) continue;
            LinearLayout row = new LinearLayout(conversationList.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(ConvertUtils.dp2px(15), ConvertUtils.dp2px(8), ConvertUtils.dp2px(15), ConvertUtils.dp2px(8));
            ImageView avatar = new ImageView(row.getContext());
            row.addView(avatar, new LinearLayout.LayoutParams(ConvertUtils.dp2px(48), ConvertUtils.dp2px(48)));
            ViewUtils.loadAvatar(c.getFaceUrl(), avatar);
            TextView text = new TextView(row.getContext());
            text.setPadding(ConvertUtils.dp2px(10), 0, 0, 0);
            text.setTextColor(0xFF333333);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            V2TIMMessage last = c.getLastMessage();
            // A missing or non-text last message shows a placeholder: an image as the last message
            // gives "name：[消息]".
            text.setText(c.getShowName() + "：" + (last != null && last.getTextElem() != null ? last.getTextElem().getText() : "[消息]"));
            row.addView(text);
            // The lambda captures this row's conversation, so each row opens the chat with its own
            // user id.
            row.setOnClickListener(v -> ChatLauncher.startChat(v.getContext(), c.getUserID()));
            conversationList.addView(row);
        }
    }

    @Override
    public void onDestroyView() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
        super.onDestroyView();
    }
}
