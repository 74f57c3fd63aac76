/*
 * Shows a private chat by placing a ConversationFragment in the layout's R.id.fragment container
 * when initView runs. The other lifecycle hooks are left empty, and the activity itself serves as
 * the context.
 */
package com.zaldavex.voice.ui;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.ui.fragment.ConversationFragment;

public class PrivateChatActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_chat;
    }

    @Override
    protected void initView() {
        // replace removes any fragment already in the container, so running initView again leaves
        // exactly one ConversationFragment there. commit schedules the change rather than applying
        // it immediately.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, new ConversationFragment());
        transaction.commit();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }
}
