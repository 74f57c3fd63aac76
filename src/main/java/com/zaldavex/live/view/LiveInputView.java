/*
 * A text input bar with a send button. It inflates its layout into itself, hands the typed text to
 * a registered callback when send is clicked, and focuses the field and raises the soft keyboard
 * each time it is made visible.
 */
package com.zaldavex.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zaldavex.voice.R;

public class LiveInputView extends RelativeLayout implements View.OnClickListener{

    private ImageView sendButton;

    private EditText inputField;
    private InputClickCallback callback;

    public LiveInputView(Context context) {
        super(context);
        initView(context);
    }

    public LiveInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Because the layout is inflated with no root, its root attributes don't set layout
        // params. addView then gives it default RelativeLayout params.
        View view = inflate(context, R.layout.view_live_input, null);
        this.addView(view);
        sendButton = (ImageView) view.findViewById(R.id.iv_send);
        inputField = (EditText) view.findViewById(R.id.et_input);
        sendButton.setOnClickListener(this);
    }

    /**
     * Replaces the field's whole text with the given value.
     */
    public void setContent(String nickname) {
        inputField.setText(nickname);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_send) {
            notifySend(v);
        }

    }
    public interface InputClickCallback {
        void onSend(View view, String msg);
    }

    public void setOnClickCallback(InputClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes the full current text, which may be empty. With no callback set, a click does
     * nothing, and the text is never cleared here.
     */
    private void notifySend(View v) {
        if(callback != null) {
            String toString = inputField.getText().toString();
            callback.onSend(v, toString);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Focus and the keyboard are requested 100ms later through the view's queue, not at
            // once. Setting any other visibility does not close the keyboard here.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputField.setFocusable(true);
                    inputField.setFocusableInTouchMode(true);
                    inputField.requestFocus();
                    KeyboardUtils.showSoftInput(inputField);
                }
            }, 100);
        }
    }
}
