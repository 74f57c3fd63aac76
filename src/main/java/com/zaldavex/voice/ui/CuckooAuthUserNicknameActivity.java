/*
 * Asks for a nickname and hands it back to the calling screen under the "USER_NICKNAME" extra with
 * result code 1. Empty input shows a toast and leaves the screen open.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CuckooAuthUserNicknameActivity extends BaseActivity {

    @BindView(R.id.et_input)
    EditText et_input;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getTopBar().setTitle(getString(R.string.set_nickname));

        // The submit button is wired by hand; it is not part of this screen's binding class.
        findViewById(com.xiaohaitun.voice.R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initComponents();
            }
        });
    }

    private void initComponents() {
        String nickname = et_input.getText().toString();

        // TextUtils.isEmpty only tests for null or zero length, so a nickname of spaces only is
        // accepted and returned unchanged.
        if (TextUtils.isEmpty(nickname)) {
            toast(getString(R.string.nickname_not_empty));
            return;
        }

        // Hand the entered nickname back to the caller
        Intent intent = new Intent();
        intent.putExtra("USER_NICKNAME", nickname);
        // The result code is 1, not RESULT_OK (-1), so the caller must compare against 1 to read
        // the nickname.
        setResult(1, intent);
        finish();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_auth_user_nickname;
    }
}
