package com.zaldavex.voice.ui.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * Messages list (system messages, best-friend invites, contacts, unread count): the main screen's
 * message tab (newInstance(true)) and the same list inside room dialogs and the private-chat screen.
 */
public class ConversationFragment extends MainMessageFragment {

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
    }
}
