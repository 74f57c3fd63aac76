/*
 * Collects a password through an EditText and shows its progress on six indicator views, one for
 * each typed character. Each edit repaints the indicators and the OK button. onOK then either
 * passes the raw text to PassInputListener.onPassSubmitted, when no expected password was given,
 * or compares the MD5 of the text with the expected value and calls onVerified on a match. In the
 * submit case the dialog stays open, and the listener decides when to hide it.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.music.MD5Util;

public class RoomPassInputDialog extends BaseDialog2 {

    /**
     * Compared by equals against MD5Util.md5 of the input, so it must be stored in exactly that
     * hash form. An empty or null value switches onOK to submit mode.
     */
    private String expectedPass;

    public interface PassInputListener {
        void onVerified();

        void onPassSubmitted(String pass, RoomPassInputDialog dialog);
    }


    private PassInputListener listener;

    public RoomPassInputDialog(Context context, String pass, PassInputListener listener) {
        super(context);
        expectedPass = pass;
        this.listener = listener;
    }


    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.ok)
    View ok;

    @Override
    public void init() {
        super.init();
        bindViews();
        // A fresh array is all null, so this loop paints every slot gray at the start.
        digits = new String[6];
        for (int i = 0; i < digits.length; i++) {
            if (TextUtils.isEmpty(digits[i]))
                views[i].setBackgroundResource(R.drawable.shape_circle_graytran);
            else
                views[i].setBackgroundResource(R.drawable.shape_circle_pinktran);
        }
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String l = s.toString();
                Log.i("密码", "afterTextChanged: " + l);
                // Each edit rebuilds the slots from scratch. Typing "12" fills slots 0 and 1 and
                // leaves slots 2 to 5 empty.
                digits = new String[6];
                // one filled slot per typed character
                for (int j = 0; j < l.length(); j++) {
                    digits[j] = l;
                }
                // empty ends holding only the last slot's state. The OK button therefore turns to
                // shape_bt_main only once a sixth character is typed; with five characters it
                // stays gray.
                boolean empty = true;
                for (int i = 0; i < digits.length; i++) {
                    empty = TextUtils.isEmpty(digits[i]);
                    if (empty)
                        views[i].setBackgroundResource(R.drawable.shape_circle_graytran);
                    else
                        views[i].setBackgroundResource(R.drawable.shape_circle_pinktran);
                }
                if (!empty) {
                    ok.setBackgroundResource(R.drawable.shape_bt_main);
                } else {
                    ok.setBackgroundResource(R.drawable.shape_bt_gray);
                }
            }
        });
    }

    /**
     * The order of these ids fixes the slot order: views[0] is input_1.
     */
    @BindViews({R.id.input_1, R.id.input_2, R.id.input_3, R.id.input_4, R.id.input_5, R.id.input_6})
    TextView[] views;
    private String[] digits = new String[6];

    @OnClick(R.id.ok)
    public void onOK() {
        if (TextUtils.isEmpty(expectedPass)) {
            // Submit mode: the text is not verified, and the dialog is not hidden here.
            listener.onPassSubmitted(ed.getText().toString(), this);
        } else {
            // A mismatch shows a toast and keeps the dialog open for another try.
            if (MD5Util.md5(ed.getText().toString()).equals(expectedPass)) {
                hide();
                if (listener != null) listener.onVerified();
            } else {
                ToastUtils.showShort("密码错误~");
            }
        }
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // The 0.8 width scale is applied after the base show.
        setWidthScale(0.8f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_pass_input;
    }
}
