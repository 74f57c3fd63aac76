/*
 * Runs a one-to-one call screen from the UserChatData passed as "obj". It shows the other user,
 * joins that call's RTC channel, starts the call timer, and handles mute and hang-up. Hang-up,
 * which the back key also triggers, tells the server the call ended, sends the other user an
 * end-call message with the timer text, and finishes the screen. onDestroy then stops the timer
 * and leaves the channel. onCallMessage finishes the screen when the same peer sends a call-end
 * message or a reply of type "2". CuckooVoiceCallActivity reuses all of this with its own layout.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.obvitec.tencent.qcloud.tim.uikit.utils.im.IMHelp;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.message.ChatMsgHolder;
import com.zaldavex.voice.modle.UserChatData;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCallEnd;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCallReply;
import com.zaldavex.voice.ui.live.audio.RtcManager;
import com.zaldavex.voice.utils.ViewUtils;
import com.zaldavex.voice.widget.CircleTextProgressbar;
import com.zaldavex.voice.widget.GiftAnimationContentView;

import butterknife.BindView;
import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One-to-one video call (opened by Common.callVideo for the caller, by RoomNavigator.startVideoCall
 * once the callee answers): shows the other user, joins the call's RTC channel, runs the call timer,
 * mutes/unmutes the speaker and hangs up (ends the call on the server, tells the other side); the
 * other side's refusal or hang-up closes it.
 */
public class VideoLineActivity extends BaseActivity {
    @BindView(R.id.video_chat_small) FrameLayout video_chat_small;
    @BindView(R.id.video_chat_small_bac) FrameLayout smallVideoViewBac;
    @BindView(R.id.video_chat_big) FrameLayout video_chat_big;
    @BindView(R.id.video_chat_big_bac) FrameLayout bigVideoViewBac;
    @BindView(R.id.close_video_chat) ImageView closeVideo;
    @BindView(R.id.videochat_switch) ImageView cutCamera;
    @BindView(R.id.videochat_voice) ImageView isSoundOut;
    @BindView(R.id.videochat_gift) ImageView videoGift;
    @BindView(R.id.ll_gift_content) GiftAnimationContentView mGiftAnimationContentView;
    @BindView(R.id.videochat_unit_price) TextView tv_chat_unit_price;
    @BindView(R.id.videochat_timer) Chronometer videoChatTimer;
    @BindView(R.id.this_player_img) CircleImageView headImage;
    @BindView(R.id.this_player_number) TextView thisPlayerNumber;
    @BindView(R.id.this_player_name) TextView nickName;
    @BindView(R.id.this_player_loveme) TextView tv_follow;
    @BindView(R.id.tv_time_info) TextView tv_time_info;
    @BindView(R.id.tv_reward) TextView tv_reward;
    @BindView(R.id.user_coin) TextView tv_userCoin;
    @BindView(R.id.lv_live_room) RecyclerView giftInfoRv;
    @BindView(R.id.root_view) RelativeLayout root_view;
    @BindView(R.id.progress_bar_time) CircleTextProgressbar progress_bar_time;

    /**
     * True while local audio is muted; each tap on the voice button flips it and passes it to
     * RtcManager.muteLocalAudio.
     */
    protected boolean soundOff;
    /** The call this screen is on: its channel and the other user. */
    protected UserChatData call;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_line;
    }

    @Override
    protected void initListeners() {
        setClickListenersById(R.id.close_video_chat, R.id.videochat_voice);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        // The price text comes ready-made in the VIDEO_DEDUCTION extra and is shown as is.
        tv_chat_unit_price.setText(getIntent().getStringExtra("VIDEO_DEDUCTION"));
        showCall();
    }

    /**
     * initView here and in the subclass calls this. Without it, call stays null for initData and
     * the click handlers.
     */
    protected void showCall() {
        call = (UserChatData) getIntent().getSerializableExtra("obj");
        nickName.setText(call.getUser().getUser_nickname());
        ViewUtils.loadAvatar(call.getUser().getAvatar(), headImage);
    }

    @Override
    protected void initData() {
        // The engine is set up before joining, and the channel joined is the call's own.
        RtcManager.initEngine();
        RtcManager.joinChannel(call.getChannel());
        // The timer counts from now, so its text is the elapsed call time, e.g. 01:23 after 83
        // seconds.
        videoChatTimer.setBase(SystemClock.elapsedRealtime());
        videoChatTimer.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.videochat_voice) {
            // The button's selected state mirrors soundOff, so its look shows whether audio is
            // muted.
            soundOff = !soundOff;
            RtcManager.muteLocalAudio(soundOff);
            isSoundOut.setSelected(soundOff);
        } else if (v.getId() == R.id.close_video_chat) {
            // The reply to the end request is not examined; the screen closes either way.
            Api.doEndVideoCall(userId, token, call.getChannel(), new JsonCallback());
            // CALL_TYPE defaults to 0 when the extra is absent, and the timer text is sent as the
            // call length.
            IMHelp.sendEndVideoCallMsg(call.getUser().getId(), getIntent().getIntExtra("CALL_TYPE", 0), videoChatTimer.getText().toString(), null);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts as hang-up, so leaving this way also ends the call on the server and notifies
        // the peer.
        onClick(closeVideo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallMessage(ChatMsgHolder holder) {
        CustomMsg msg = holder.msgModel.getCustomMsg();
        // Messages from any other conversation are ignored, so another user's hang-up cannot close
        // this call.
        if (!call.getUser().getId().equals(holder.msgModel.getConversationPeer())) return;
        if (msg instanceof CustomMsgVideoCallEnd
                || msg instanceof CustomMsgVideoCallReply && "2".equals(((CustomMsgVideoCallReply) msg).getReply_type())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Because this runs whichever way the screen closes, including when the peer ends the
        // call, the channel is left each time.
        videoChatTimer.stop();
        RtcManager.leaveChannel();
        super.onDestroy();
    }
}
