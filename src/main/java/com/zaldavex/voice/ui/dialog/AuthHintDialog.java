/*
 * A dialog built from the auth_hint_dialog layout over an 80% dimmed backdrop; each time it is
 * dismissed it calls the base class's initContent() again, so the next showing starts from that
 * content.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.BaseDialog2;

public class AuthHintDialog extends BaseDialog2 {

    public AuthHintDialog(Context context) {
        super(context);

    }

    @Override
    public void configureWindow() {
        super.configureWindow();
        setDimAmount(0.8f);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
        initContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.auth_hint_dialog;
    }
}
