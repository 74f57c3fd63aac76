/*
 * Shows the privacy-policy dialog at 80% of the screen width. Either button closes it, and only
 * the agree button goes on to open an AuthHintDialog with the same context.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;

import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.BaseDialog2;

public class UserPolicyDialog extends BaseDialog2 {


   @Override
    public int getLayoutId() {
        return R.layout.privacy_policy_dialog;
    }


    @Override
    public void onInit() {
        super.onInit();

        applyWindowStyle();
    }

    @Override
    public void onShow() {
        super.onShow();
        setWidthRatio(0.8f);
    }

    @OnClick({R.id.unagree,R.id.agree})
    public void onClick(View view){
        hide();
        if (view.getId()==R.id.agree){
            new AuthHintDialog(context).configureWindow();
        }
    }

    protected UserPolicyDialog() {
        super(null);
    }
}
