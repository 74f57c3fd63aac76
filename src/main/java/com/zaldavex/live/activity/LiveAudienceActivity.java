/*
 * Runs the viewer side of a live room. On start it asks the server to enter the room named by the
 * "L_ID" intent extra. On success it joins the room's chat group, loads host details, the viewer
 * list and room stats, and starts the host stream in the full-screen player. Group messages arrive
 * through the LiveRoomEvents callbacks and update the chat list, watcher count, gift total and PK
 * panel. liveRoomInfo is set only by a successful enter request and most handlers read it, so they
 * rely on that request having finished. Leaving goes through quitRoom, which tells the server,
 * quits the group and then finishes the activity.
 */
package com.zaldavex.live.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.live.bean.CountdownMsg;
import com.zaldavex.live.bean.GiftMsg;
import com.zaldavex.live.bean.PkEndMsg;
import com.zaldavex.live.bean.PkInfo;
import com.zaldavex.live.bean.PkInfoMsg;
import com.zaldavex.live.bean.PkResultMsg;
import com.zaldavex.live.bean.PkStartMsg;
import com.zaldavex.live.bean.PkStatusMsg;
import com.zaldavex.live.bean.TextMsg;
import com.zaldavex.live.heart.HeartLayout;
import com.zaldavex.live.im.GroupEventListener;
import com.zaldavex.live.liveroom.LivePlayer;
import com.zaldavex.live.view.CuckooLiveConversationDialogFragment;
import com.zaldavex.live.view.CuckooRoomTopView;
import com.zaldavex.voice.R;
import com.zaldavex.voice.dialog.ShareDialog;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.json.live.EnterLiveBean;
import com.zaldavex.voice.json.live.LiveRoomBean;
import com.zaldavex.voice.json.live.LiveUserBean;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.DialogUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 观众直播页面
 */

public class LiveAudienceActivity extends LiveRoomBaseActivity
        implements GroupEventListener.LiveRoomEvents, CuckooRoomTopView.RoomTopClickCallback {

    @BindView(R.id.live_message)
    ImageView liveMessage;
    @BindView(R.id.live_share)
    ImageView liveShare;
    @BindView(R.id.live_gift)
    ImageView liveGift;
    @BindView(R.id.input_checkbox)
    CheckBox inputCheckbox;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.live_root_layout)
    RelativeLayout liveRootLayout;
    @BindView(R.id.live_heart)
    ImageView liveHeart;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    @BindView(R.id.live_letter)
    ImageView liveLetter;
    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;
    /**
     * Room data from the enter-room response. It stays null until enterRoom succeeds, and only
     * showShareDialog checks for null before using it.
     */
    private LiveRoomBean.DataBean liveRoomInfo;
    /**
     * Taken from the "L_ID" intent extra in initListeners and sent as the room id in the enter
     * request.
     */
    private String liveId;//直播间id
    /**
     * Keeps repeated heart taps to one like request. It is set back to false when that request
     * fails or is refused, so a later tap can try again.
     */
    private boolean isLiked = false;

    /**
     * Surface for the host's own stream, handed to the player in applyRoomInfo.
     */
    private TXCloudVideoView fullScreenVideoView;
    /**
     * Second surface, used only while a PK runs, for the opposing host's stream pulled in
     * showPkPanel.
     */
    private TXCloudVideoView pkVideoView;
    /**
     * Set to false once the quit request gets a successful HTTP response, whatever code the server
     * returns.
     */
    private boolean isInRoom = true;

    @Override
    protected void initListeners() {
        super.initListeners();
        // liveId and both video views are stored here and read later by enterRoom, applyRoomInfo
        // and showPkPanel.
        liveId = getIntent().getStringExtra("L_ID");
        view_room_top.setRoomTopClickCallback(this);
        pkVideoView = findViewById(R.id.video_view_pk);
        fullScreenVideoView = findViewById(R.id.video_view_full_screen);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this activity for group events, then starts the enter request whose success
        // drives the rest of the setup.
        imGroupHelper.addEventListener(this);
        enterRoom();
    }

    /**
     * Runs only from enterRoom's success path, after liveRoomInfo is set. It joins the group,
     * fills the header, starts the side loads and playback, and restores the PK view when the
     * server reports a PK in progress.
     */
    private void applyRoomInfo(PkInfo pkInfo) {

        joinGroup();
        // 主播信息
        view_room_top.setLiveName(liveRoomInfo.getUser_nickname());
        loadUserInfo(String.valueOf(liveRoomInfo.getUser_id()));
        loadUserList(String.valueOf(liveRoomInfo.getLid()),1);
        updateLiveInfo(String.valueOf(liveRoomInfo.getLid()));
        AppUtils.loadImage(liveRoomInfo.getHead_image(),iv_thumb);
        view_room_top.setLiveAvatar(liveRoomInfo.getHead_image());
        view_room_top.setLid(liveRoomInfo.getLid());

        // startPlayback calls this callback before it returns, so onError fires only for an empty
        // play URL.
        startPlayback(liveRoomInfo.getLid(), liveRoomInfo.getPlay_rtmp(), fullScreenVideoView, new LivePlayer.PlayCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("进入直播间错误");
            }

            @Override
            public void onSuccess() {
            }
        });

        // A PK counts as active only when pkInfo is present with a positive id, and that id is
        // copied into pkStatus.
        if (pkInfo != null && pkInfo.getId() > 0) {
            pkStatus = pkInfo.getId();
            // Compares this room's host with PK user 1. For example, host 42 with userId1 42
            // passes true, so showPkPanel pulls channel 2, the other side's stream.
            if (NumberUtils.toInt((Object) liveRoomInfo.getUser_id()) == pkInfo.getUserId1()) {
                showPkPanel(true, pkInfo);
            } else {
                showPkPanel(false, pkInfo);
            }
        }
    }

    /***
     * 开始播放视频
     */
    public void startPlayback(String roomId, String playUrl, TXCloudVideoView videoView, LivePlayer.PlayCallback playCallback) {
        // 检查视频合法性
        if (playUrl.length() > 0) {
            // 获取播放类型
            int playType = isFlvUrl(playUrl);
            // 界面处理
            liveRoomManager.getPlayer().setPlayerView(videoView);
            // 播放
            liveRoomManager.getPlayer().startPlay(playUrl, playType);
            // Success is reported as soon as startPlay is issued, so it means only that a
            // non-empty URL was handed to the player.
            playCallback.onSuccess();
        } else {
            // An empty URL reports code -1, and applyRoomInfo shows a toast for it.
            playCallback.onError(-1, "房间不存在");
        }
    }

    /**
     * Joins the room's chat group. On failure the viewer is taken out of the room through quitRoom
     * with false, which finishes the activity.
     */
    private void joinGroup() {
        LogUtils.d("群组ID:" + liveRoomInfo.getGroup_id());
        imGroupHelper.joinGroup(liveRoomInfo.getGroup_id(), new GroupEventListener.GroupCallback() {
            @Override
            public void onSuccess(Object... args) {
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showLong("加入群组失败！error:" + error + " code:" + code);
                quitRoom(String.valueOf(liveRoomInfo.getLid()), false);
            }
        });
    }

    /**
     * One handler for the bottom-bar buttons, wired up by the binding class. rl_user_top is bound
     * here but has no case, so its clicks fall to default and do nothing.
     */
    @OnClick({R.id.iv_send,R.id.live_gift, R.id.live_heart,R.id.live_share,R.id.live_letter,R.id.live_message,R.id.rl_user_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                // Passes the checkbox state as the flag to sendChatMessage, which decides what it
                // selects.
                sendChatMessage(inputCheckbox.isChecked());
                break;
            case R.id.live_gift:
                onGiftClicked();
                break;
            case R.id.live_letter:
                // 私信
                CuckooLiveConversationDialogFragment dialogFragment = new CuckooLiveConversationDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.live_message:
                // Swaps the bottom bar for the input row, then opens the keyboard on etInput.
                bottomLayout.setVisibility(View.GONE);
                bottomInput.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftInput(etInput);
                break;
            case R.id.live_share:
                showShareDialog();
                break;
            case R.id.live_heart:
                onHeartClicked();
                break;
            default:
                break;
        }
    }
    /**
     * 分享
     */
    private void showShareDialog() {
        // Sharing is skipped until the enter request has supplied room data.
        if (liveRoomInfo == null) return;
        ShareDialog dialog = new ShareDialog(this);
        // setShareUrl gets the current user's avatar. setShareTitle gets the H5 share link with
        // invite_code set to the current user's id and id set to the host's user id.
        dialog.setShareUrl(SaveData.getInstance().getUserInfo().getAvatar());
        dialog.setShareTitle(ConfigModel.getInitData().getApp_h5().getShare_live()+"?invite_code="+SaveData.getInstance().getId()+"&id="+liveRoomInfo.getUser_id());
        dialog.show();
    }

    /**
     * Each tap animates a heart. Only the first tap, or the first tap after a failed like, sends a
     * request.
     */
    private void onHeartClicked() {
        heartLayout.addHeart();
        if (!isLiked) {
            // isLiked is set before the request goes out, so taps made while it is pending send
            // nothing more.
            isLiked = true;
            likeLive(String.valueOf(liveRoomInfo.getLid()));
        }

    }

    /**
     * 退出当前房间
     */
    private void confirmExit() {
        // Reached from the back button. Confirming calls quitRoom with false, so the activity
        // finishes once the server replies.
        DialogUtils.showConfirmDialog(this, "是否退出直播间？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                quitRoom(String.valueOf(liveRoomInfo.getLid()), false);
            }
        }).show();
    }

    /**
     * 获取直播间信息
     */
    private void enterRoom() {
        // The loading dialog is dismissed on both paths. A code of 1 is taken as success. Any
        // other code, or a network error, shows a toast and closes the page.
        showLoading(getString(R.string.loading));
        Api.enterLiveRoom(userId, token, liveId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return LiveAudienceActivity.this;
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                dismissLoading();
                JsonRequest requestBase = JsonRequest.getJsonObj(json);
                if (requestBase.getCode() == 1) {
                    // The data field is turned back into a JSON string and parsed into
                    // EnterLiveBean, which holds the room info and any current PK info.
                    EnterLiveBean dataBean = EnterLiveBean.objectFromData(requestBase.getData().toString());
                    liveRoomInfo = dataBean.getLiveInfo();
                    PkInfo pkInfo = dataBean.getPkInfo();
                    applyRoomInfo(pkInfo);
                } else {
                    ToastUtils.showLong(requestBase.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                ToastUtils.showLong(e.getMessage());
                finish();
            }
        });
    }


    /**
     * With isPkAudienceToAnchor false, the activity finishes after any server reply or network
     * error. With true, it stays open. The group is left only when the server returns code 1, and
     * the result of that group quit is ignored.
     */
    private void quitRoom(String lid, boolean isPkAudienceToAnchor) {
        showLoading("正在关闭直播...");
        Api.quitLiveRoom(userId, token, lid, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getActivityContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoading();
                JsonRequest requestBase = JsonRequest.getJsonObj(s);
                if (requestBase.getCode() == 1) {
                    imGroupHelper.quitGroup(liveRoomInfo.getGroup_id(), new GroupEventListener.GroupCallback() {
                        @Override
                        public void onSuccess(Object... args) {
                            // do nothing
                        }

                        @Override
                        public void onError(int code, String error) {
                            // do nothing
                        }
                    });
                } else {
                    ToastUtils.showShort(requestBase.getMsg());
                }
                // Runs for every code the server returns, including refusals.
                isInRoom = false;
                if (!isPkAudienceToAnchor) {
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                ToastUtils.showLong(e.getMessage());
                if (!isPkAudienceToAnchor) {
                    finish();
                }
            }
        });
    }

    /**
     * Asks for the host's profile and shows the follow button only when is_follow is not 1.
     */
    private void loadUserInfo(String targetUserId) {
        Api.getLiveUserInfo(userId, token, targetUserId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getActivityContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequest requestBase = JsonRequest.getJsonObj(s);
                if (requestBase.getCode() == 1) {
                    LiveUserBean dataBean =  LiveUserBean.objectFromData(requestBase.getData().toString());
                    view_room_top.setFollowVisible(dataBean.getIs_follow() != 1);
                } else {
                    ToastUtils.showShort(requestBase.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    /**
     * Hides the follow button and shows a toast on code 1. No onError is overridden, so failures
     * get only JsonCallback's default handling.
     */
    private void followUser(String targetUserId) {
        Api.doLoveTheUser(targetUserId, userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getActivityContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequest requestBase = JsonRequest.getJsonObj(s);
                if (requestBase.getCode() == 1) {
                    view_room_top.setFollowVisible(false);
                    toast("关注成功!");
                }
            }
        });
    }

    /**
     * Stores the server result in isLiked. Code 1 keeps it true. Any other code or an error clears
     * it so the next heart tap retries.
     */
    private void likeLive(final String mLiveID) {
        Api.liveLight(userId, token, mLiveID, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getActivityContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase requestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (requestBase.getCode() == 1) {
                    isLiked = true;
                } else {
                    isLiked = false;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
                isLiked = false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing at once.
        confirmExit();
    }

    @Override
    public void onLiveMsg(final TextMsg message) {
        // Posted to the UI thread because every branch touches views. Types 5, 6 and 7 change room
        // state. Types 0, 2 and 8 add to the chat list, and type 2 also shows a danmu. Any other
        // type is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (message.getType() == 5) {
                    roomContentView.addEnter(message);
                    roomContentView.addMessage((CustomMsg) message);
                    // Both the viewer list and the room stats are reloaded for each type 5
                    // message.
                    loadUserList(liveRoomInfo.getLid(),1);
                    updateLiveInfo(liveRoomInfo.getLid());
                    // watchNum goes up and down with these messages, while watchCount only grows.
                    // watchCount is the figure passed to the end screen on type 7.
                    watchNum++;
                    view_room_top.setWatchNum(watchNum);
                    watchCount ++;
                } else if (message.getType() == 6) {
                    // The sender id is compared with this user's id as a string, so this viewer's
                    // own type 6 message leaves the count unchanged.
                    if (!message.getSender().getId().equals(String.valueOf(userId))) {
                        loadUserList(liveRoomInfo.getLid(),1);
                        watchNum--;
                        setWatchNum(watchNum);
                    }

                } else if (message.getType() == 7) {
                    // 直播退出
                    LiveAudienceEndActivity.startLiveAudienceEnd(LiveAudienceActivity.this,liveRoomInfo.getHead_image(),
                            watchCount,liveRoomInfo.getUser_id(),liveRoomInfo.getUser_nickname());
                    // Opens the end screen with the host's avatar, id, nickname and watchCount,
                    // then closes this page.
                    finish();
                } else {
                    if(message.getType() == 0) {
                        roomContentView.addMessage((CustomMsg) message);
                    }else if(message.getType() == 2){
                        roomContentView.addMessage((CustomMsg) message);
                        showDanmuMessage(message);
                    }
                    else if(message.getType() == 8){
                        roomContentView.addMessage((CustomMsg) message);
                    }
                }
            }
        });
    }

    @Override
    public void onGiftMsg(GiftMsg giftMsg) {
        // Adds the gift's to_diamonds to the running total. For example, voteNum 100 and
        // to_diamonds "20" gives 120 on the header.
        voteNum += NumberUtils.toInt((Object) giftMsg.getGift().getTo_diamonds());
        view_room_top.setGiftNum(voteNum);
        roomContentView.addGift(giftMsg);
        roomContentView.addMessage((CustomMsg) giftMsg);
    }

    @Override
    public void onPkStartMsg(PkInfoMsg msg) {
        // 观众不用处理邀请
    }

    @Override
    public void onPkEndMsg(PkStartMsg msg) {
        // Clears the PK view on the UI thread when the end message arrives.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPk();
            }
        });
    }

    @Override
    public void onPkRejectMsg(PkEndMsg msg) {
        // do nothing
    }

    @Override
    public void onCustomMsg(CountdownMsg msg) {

    }

    @Override
    public void onMsgTypeChanged(final PkStatusMsg msg) {
        // Ignored while pkPunishing is set. showPkPanel sets that flag, so once a panel is shown,
        // later status messages are dropped until the flag is cleared elsewhere.
        if (pkPunishing) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same host-to-side test as applyRoomInfo, applied to the PK info in the message.
                pkStatus = msg.getPkInfo().getId();
                if (NumberUtils.toInt((Object) liveRoomInfo.getUser_id()) == msg.getPkInfo().getUserId1()) {
                    showPkPanel(true, msg.getPkInfo());
                } else {
                    showPkPanel(false, msg.getPkInfo());
                }
            }
        });
    }

    @Override
    public void onPkUpdateMsg(final PkResultMsg msg) {
        // Scores are refreshed on the UI thread with the message's PK info.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PkInfo pkInfo = msg.getPkInfo();
                updatePkScore(pkInfo);
            }
        });
    }

    /**
     * Shows the PK layout and pulls the opposing host's stream into pkVideoView. The loading state
     * is hidden when that stream plays, and the PK is reset if it fails. It then marks the winner
     * when the status is 2 and starts the countdown with the server's status and remaining time.
     */
    private void showPkPanel(boolean isInitiator, PkInfo pkInfo) {
        Log.e("LiveAudienceActivity","oo1num"+pkInfo.toString());
        // pkRunning is cleared and pkPunishing is set before anything else. The pkPunishing flag
        // makes onMsgTypeChanged drop further status messages.
        pkRunning = false;
        // PK过程中
        pkPunishing = true;
        // isInitiator true means this host is side 1, so channel 2 is pulled. Otherwise channel 1
        // is pulled.
        String pkChannelId = isInitiator ? pkInfo.getChannelId2() : pkInfo.getChannelId1();
        updatePkScore(pkInfo);
        ll_pk_info.setVisibility(View.VISIBLE);
        ll_pk_bg.setVisibility(View.VISIBLE);
        switchPkLayout(false);
        showPkLoading(true);
        startPull(pkChannelId, pkVideoView, new LivePlayer.PlayStateCallback() {
            @Override
            public void onPlaySuccess() {
                showPkLoading(false);
            }

            @Override
            public void onPlayFailure() {
                resetPk();
            }
        });

        // The winner is set only for status 2, and only when viewLivePkContent exists.
        if (pkInfo.getPkStatus() == 2 && viewLivePkContent != null) {
            viewLivePkContent.setWin(pkInfo.getWinSide(NumberUtils.toInt((Object) liveRoomInfo.getUser_id())));
        }
        startPkCountDown(pkInfo.getPkStatus(), pkInfo.getRemainingTime());
    }

    private void updatePkScore(PkInfo pkInfo){
        // Puts this room's host first. For example, with the host as user 2, income1 300 and
        // income2 500, it calls setPkIncome(500, 300). When both incomes are 0 the view is left
        // unchanged.
        if (NumberUtils.toInt((Object) liveRoomInfo.getUser_id()) == pkInfo.getUserId1()) {
            if (pkInfo.getIncome1() != 0 || pkInfo.getIncome2() != 0) {
                viewLivePkContent.setPkIncome(pkInfo.getIncome1(), pkInfo.getIncome2());
            }
        } else {
            if (pkInfo.getIncome1() != 0 || pkInfo.getIncome2() != 0) {
                viewLivePkContent.setPkIncome(pkInfo.getIncome2(), pkInfo.getIncome1());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped after the base class teardown runs.
        liveRoomManager.getPlayer().stopPlay(true);
    }


    @Override
    protected void onPkStateChange(int pkStatus) {
        if (pkStatus == 3) {
            resetPk();
        } else if (pkStatus == 2) {
            startPkCountDown(2, ConfigModel.getInitData().getPk_punish_time());
        }
    }

    @Override
    public void onUserJoined(String mUserId) {

    }

    @Override
    public void onUserLeft(String mUserId) {

    }
    /**
     * 打赏礼物
     */
    private void onGiftClicked() {
    }

    @Override
    public void onUserSelected(String id) {
    }

    @Override
    public void onPlayerClick() {
        // Opens the host's profile from the header.
        showUserInfo(String.valueOf(liveRoomInfo.getUser_id()));
    }

    @Override
    public void onCloseClick() {
        // The header's close button quits at once, with no confirmation, unlike the back button.
        quitRoom(String.valueOf(liveRoomInfo.getLid()), false);
    }

    @Override
    public void onFollowClick() {
        followUser(String.valueOf(liveRoomInfo.getUser_id()));
    }
    @Override
    public void initTopBar() {

    }

    @Override
    public void initComponents() {

    }

    @Override
    public void onPkListClick() {
    }

    @Override
    protected void initData() {

    }
    /**
     * The context handed to the HTTP callbacks through getContextToJson.
     */
    protected Context getActivityContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audience;
    }

}
