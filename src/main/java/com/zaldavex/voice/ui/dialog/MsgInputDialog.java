/*
 * Chat input dialog. setup binds the edit text, and onShow widens the window to full width and
 * opens the keyboard. A tap on the send button runs a chain of checks and, if all pass, hands the
 * text to chatSender and clears the field.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.utils.AppUtils;

public class MsgInputDialog extends BaseDialog2 {

    @BindView(R.id.msg_ed)
    EditText msg_ed;


    LiveRoomState liveController;
    private RoomActionCallback chatSender;//聊天发送者

    public MsgInputDialog(Context context, LiveRoomState liveController,
                          RoomActionCallback chatSender) {
        super(context);
        this.liveController = liveController;
        this.chatSender = chatSender;

    }

    @Override
    public void setup() {
        super.setup();
        // bindViews fills msg_ed, so it must run before onShow or setMessage touch the field.
        initWindow();
        bindViews();

        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

    }

    @Override
    public void onShow() {
        super.onShow();
        setWidthRatio(1.0f);
        // The keyboard request is posted on msg_ed's own handler and runs 200 ms after onShow has
        // returned.
        msg_ed.postDelayed(new Runnable() {
            @Override
            public void run() {
                com.blankj.utilcode.util.KeyboardUtils.showSoftInput(msg_ed);
            }
        }, 200);
    }

    /**
     * s must not be null, since its length is read; the caret goes after the last character, so
     * "hi" gives selection 2.
     */
    public void setMessage(String s) {
        msg_ed.setText(s);
        msg_ed.setSelection(s.length());
    }

    @OnClick({R.id.msg_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_send:
                // The checks run in this order, and the first failure shows a toast and sends
                // nothing: muted user, empty text, text rejected by AppUtils.isClean, then length.
                if (liveController.getRoomInfo().getUser().getIs_kick_out_b()) {
                    ToastUtils.showShort("您已被禁言");
                    return;
                }
                String msg = msg_ed.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort("说点什么吧");
                    return;
                }
                if (!AppUtils.isClean(msg)) {
                    ToastUtils.showShort("发送内容包含敏感词汇!");
                    return;
                }
                // Length counts UTF-16 chars, so a 15-char message is sent and a 16-char one is
                // refused.
                if (msg.length() > 15) {
                    ToastUtils.showShort("不能超过15个字符!");
                    return;
                }
                chatSender.onNoticeShown(msg);
                // The field is cleared only after a successful send, so rejected text stays in
                // place for editing.
                msg_ed.setText("");
                break;


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_input_dialog;
    }
}
