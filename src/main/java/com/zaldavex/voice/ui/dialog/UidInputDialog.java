/*
 * A centered dialog for typing a uid, drawn as a white card with 30-px rounded corners at 90% of
 * the screen width. The constructor inflates and styles the layout, then binds the input and the
 * confirm view. Tapping tv_right trims the text and shows a toast if nothing is left. Otherwise it
 * dismisses the dialog and hands the uid to the UidCodeListener set through setListener. That
 * listener must be set before a non-empty uid is confirmed, because onClick calls it without a
 * null check.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.dialog.BaseCenterDialog;
import com.zaldavex.voice.shape.CornerLayerDrawable;
import com.zaldavex.voice.utils.ViewUtils;

public class UidInputDialog extends BaseCenterDialog implements View.OnClickListener{

    private EditText uidInput;
    private TextView confirmView;
    private UidCodeListener listener;

    public UidInputDialog(Context context) {
        super(context, R.style.dialogBlackBg);
        initLayout();
    }
    private void initLayout() {
        setContentView(R.layout.dialog_input_uid_code);
        // setBackgroundKeepPadding swaps in the rounded white drawable while keeping the content
        // view's existing padding.
        ViewUtils.setBackgroundKeepPadding(getContentView(), new CornerLayerDrawable()
                .setFillColor(0xffffffff).setCornerRadius(30f));
        // The int cast truncates toward zero, so a ScreenUtils.getScreenWidth() of 1079 gives 971.
        setRootWidth((int) (ScreenUtils.getScreenWidth() * 0.9));
        setPaddingAll(0);
        bindViews();
        initData();
    }

    private void bindViews() {
        // The input id comes from the common module's R class, not the app's own.
        uidInput = findViewById(com.example.common.R.id.et_code);
        confirmView = findViewById(R.id.tv_right);
        confirmView.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the confirm view has this dialog as its click listener, so every other id is
        // ignored.
        if(id == R.id.tv_right){
            String uid = uidInput.getText().toString().trim();
            if(TextUtils.isEmpty(uid)){
                ToastUtils.showShort("请输入uid号码");
            }else {
                // The dialog is dismissed before the callback, so the listener receives the
                // trimmed text: input "  1024 " arrives as "1024".
                dismiss();
                listener.onUidEntered(uid);
            }
        }
    }
    public void setListener(UidCodeListener listener) {
        this.listener = listener;
    }
    /**
     * A callback with one method, receiving the non-empty, trimmed uid after the dialog closes.
     */
    public interface UidCodeListener {
        void onUidEntered(String uid);
    }
}
