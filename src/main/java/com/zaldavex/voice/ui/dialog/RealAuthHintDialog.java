/*
 * Prompts the user about real-name authentication. The dialog is shown at 80% width and can be
 * cancelled, and its two buttons are routed to one handler.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.OtherActivity;

/**
 * 实名认证弹窗
 */
public class RealAuthHintDialog extends BaseDialog2 {

    public RealAuthHintDialog(Context context) {
        super(context);
    }

    @Override
    public void onShow() {
        super.onShow();
        setWidthRatio(0.8f);
    }

    @Override
    public void setup() {
        super.setup();
        bindViews();
        setCancelable(true);
    }

    @OnClick({R.id.un_auth, R.id.go_auth})
    public void onClick(View v) {
        // Both buttons close the dialog first; only go_auth then opens OtherActivity on its
        // REAL_AUTH page, using the dialog's context.
        hide();
        switch (v.getId()) {
            case R.id.un_auth:
                hide();
                break;
            case R.id.go_auth:
                OtherActivity.start(context, OtherActivity.PageType.REAL_AUTH);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.reakauth_hint_dialog;
    }
}
