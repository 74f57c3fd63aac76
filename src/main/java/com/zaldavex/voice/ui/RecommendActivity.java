/*
 * Hosts a RecommendFragment in fl_content and keeps the UserModel from the intent until btn_jump
 * is tapped. That tap logs the user in and closes this screen.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;

import com.http.okhttp.base.UserModel;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.fragment.RecommendFragment;
import com.zaldavex.voice.ui.helper.LoginUtils;

/**
 * After a man completes registration (extra userModel): recommended users to chat with; btn_jump
 * goes on with the sign-in.
 */
public class RecommendActivity extends BaseActivity {
    private UserModel user;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        // Kept only to pass to LoginUtils.loginUser when btn_jump is tapped.
        user = (UserModel) getIntent().getParcelableExtra("userModel");
        RecommendFragment fragment = new RecommendFragment();
        // commitNow attaches the fragment synchronously, so it is already added when
        // setUserVisibleHint is called on it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_jump) {
            // The screen finishes right after the login call returns.
            LoginUtils.loginUser(this, true, user);
            finish();
        }
    }
}
