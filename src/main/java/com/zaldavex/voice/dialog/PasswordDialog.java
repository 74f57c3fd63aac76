/*
 * Shows a centered dialog that asks for a code and passes it to a listener once it is six
 * characters long. The constructor loads the layout, gives it a white background with rounded
 * corners, sizes it to 90% of the screen width, binds the input and confirm views, and makes it
 * cancelable by touching outside. The confirm click trims the input and checks it. Only a code
 * that passes both checks closes the dialog and reaches the listener.
 */
package com.zaldavex.voice.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.shape.CornerLayerDrawable;
import com.zaldavex.voice.utils.ViewUtils;

public class PasswordDialog extends BaseCenterDialog implements View.OnClickListener {

    private EditText codeInput;
    private TextView confirmView;

    public interface OnCodeListener {
        void onCodeEntered(String code);
    }

    private OnCodeListener listener;

    public PasswordDialog(Context context) {
        super(context, R.style.dialogBlackBg);
        initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.dialog_password_code);
        ViewUtils.setBackgroundKeepPadding(getContentView(), new CornerLayerDrawable().setFillColor(0xffffffff).setCornerRadius(30.0F));

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The width is a fraction of the full screen width: on a 1080-pixel-wide screen, 1080 *
        // 0.90 gives 972.
        setRootWidth((int) (ScreenUtils.getScreenWidth() * 0.90));
        setPaddingAll(0);
        bindViews();

        setupListeners();
    }

    private void bindViews() {
        // This view ID comes from a different resource class than the confirm view's ID.
        this.codeInput = (EditText) findViewById(com.example.common.R.id.et_code);
        this.confirmView = (TextView) findViewById(R.id.tv_right);
        this.confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_right) {
            String code = this.codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            // Only the length is checked, so any six characters pass, letters included.
            if (code.length()!=6){
                ToastUtils.showShort("密码错误");
                return;
            }

            // setListener must have been called by now, because the listener is used without a
            // null check. The dialog closes before the callback runs.
            dismiss();
            this.listener.onCodeEntered(code);
        }
    }

    public void setListener(OnCodeListener listener) {
        this.listener = listener;
    }

    private void setupListeners() {
    }
}
