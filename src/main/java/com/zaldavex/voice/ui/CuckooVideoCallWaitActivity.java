/*
 * Shows an incoming one-to-one call from the caller in the intent extras and sends the user's
 * answer. A button tap first posts the reply to the server; only on success is the IM reply sent
 * to the caller, the call screen opened on acceptance, and this screen closed. A call-end IM
 * message from the same caller also closes it.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.http.okhttp.api.Api;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.obvitec.tencent.qcloud.tim.uikit.utils.im.IMHelp;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.message.ChatMsgHolder;
import com.zaldavex.voice.modle.UserChatData;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCallEnd;
import com.zaldavex.voice.utils.RoomNavigator;
import com.zaldavex.voice.utils.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Incoming one-to-one call (opened by BaseActivity on an IM call invite): shows the caller; answer
 * replies 1 to the server and the caller, then opens the call screen; refuse replies 2 and closes.
 * The caller's hang-up before an answer closes it too.
 */
public class CuckooVideoCallWaitActivity extends BaseActivity {
    /**
     * All four values come from the intent in initView and are reused when replying.
     */
    private UserModel caller;
    private String channelId;
    private int isFree;
    private int callType;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_call_wait;
    }

    @Override
    protected void initListeners() {
        setClickListenersById(R.id.btn_accept, R.id.btn_refuse);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        // The CALL_USER_INFO extra must be present, because the caller's name, avatar and id are
        // read without a null check.
        caller = getIntent().getParcelableExtra("CALL_USER_INFO");
        channelId = getIntent().getStringExtra("CHANNEL_ID");
        isFree = getIntent().getIntExtra("IS_USE_FREE", 0);
        // CALL_TYPE 0 shows the video invitation text; any other value shows the voice one.
        callType = getIntent().getIntExtra("CALL_TYPE", 0);
        ((TextView) findViewById(R.id.tv_nickname)).setText(caller.getUser_nickname());
        ((TextView) findViewById(R.id.tv_call_type)).setText(callType == 0 ? "邀请你视频通话" : "邀请你语音通话");
        ViewUtils.loadAvatar(caller.getAvatar(), (ImageView) findViewById(R.id.iv_avatar));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Reply "1" accepts and "2" refuses; every tap on this screen is treated as one of the two
        // buttons.
        final boolean accept = v.getId() == R.id.btn_accept;
        final String reply = accept ? "1" : "2";
        Api.doReplyVideoCall(userId, token, caller.getId(), channelId, reply, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooVideoCallWaitActivity.this;
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                // The button's own label goes into the IM reply, and the cast relies on both
                // buttons being TextViews.
                IMHelp.sendReplyVideoCallMsg(channelId, reply, callType, ((TextView) v).getText().toString(), caller.getId(), null);
                if (accept) {
                    UserChatData chat = new UserChatData();
                    chat.setChannel(channelId);
                    chat.setUser(caller);
                    // The call screen gets the channel and the caller wrapped in UserChatData, and
                    // passes the IS_USE_FREE value on.
                    RoomNavigator.startVideoCall(CuckooVideoCallWaitActivity.this, callType, "", 0, "", isFree, chat);
                }
                // The screen closes after either answer, but only once the server has accepted the
                // reply.
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEnd(ChatMsgHolder holder) {
        // Only a call-end message in the conversation with this caller closes the screen; other
        // chat messages and other peers are ignored.
        if (holder.msgModel.getCustomMsg() instanceof CustomMsgVideoCallEnd && caller.getId().equals(holder.msgModel.getConversationPeer())) {
            finish();
        }
    }
}
