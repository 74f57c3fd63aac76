/*
 * Runs the broadcaster's side of a live room: it pushes the camera stream, joins the room's IM
 * group, and reacts to chat, gift and PK messages that arrive through the LiveRoomEvents
 * callbacks. initView calls startLiveSession, which starts a periodic timer whose ticks call
 * updateLiveInfo, starts pushing to the URL in the StartLiveBean read from the intent, and joins
 * the group. A PK between two broadcasters is a message exchange: the inviter sends a
 * CountdownMsg, and the invitee accepts or rejects through the server and answers with a PkInfoMsg
 * or a PkEndMsg; on acceptance both sides pull the other's stream into pkVideoView. Flags and
 * counters shared with the base activity (pkRunning, pkPunishing, pkStatus, watchNum, voteNum)
 * connect these paths. closeLive tells the server the broadcast ended, leaves the group and
 * finishes the activity.
 */
package com.zaldavex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.live.dialog.CameraSettingDialog;
import com.zaldavex.live.dialog.PkInviteAdapter;
import com.zaldavex.live.dialog.PkInviteDialog;
import com.zaldavex.live.bean.CountdownMsg;
import com.zaldavex.live.bean.EmptyResponse;
import com.zaldavex.live.bean.GiftMsg;
import com.zaldavex.live.bean.PkEndMsg;
import com.zaldavex.live.bean.PkInfo;
import com.zaldavex.live.bean.PkInfoMsg;
import com.zaldavex.live.bean.PkInfoResponse;
import com.zaldavex.live.bean.PkResultMsg;
import com.zaldavex.live.bean.PkStartMsg;
import com.zaldavex.live.bean.PkStatusMsg;
import com.zaldavex.live.bean.StatusResponse;
import com.zaldavex.live.bean.TextMsg;
import com.zaldavex.live.im.GroupEventListener;
import com.zaldavex.live.liveroom.LivePlayer;
import com.zaldavex.live.liveroom.LiveRoomManager;
import com.zaldavex.live.liveroom.common.view.BeautySettingPannel;
import com.zaldavex.live.view.CuckooLiveConversationDialogFragment;
import com.zaldavex.live.view.CuckooRoomTopView;
import com.zaldavex.live.view.LiveStartLiveCountDownView;
import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.dialog.ShareDialog;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.PeriodicTask;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.bean.StartLiveBean;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;

import okhttp3.Response;

/**
 * @描述：主播的Activity
 */

public class LiveBroadcastActivity extends LiveRoomBaseActivity implements GroupEventListener.LiveRoomEvents, BeautySettingPannel.BeautyParamsChangeListener, CuckooRoomTopView.RoomTopClickCallback, PeriodicTask.PeriodicTaskListener {

    @BindView(R.id.live_root_layout)
    RelativeLayout liveRootLayout;
    /**
     * PK button. Its click either opens the invite list or asks whether to end the running PK,
     * depending on pkPunishing.
     */
    @BindView(R.id.img_pk_btn)
    ImageView img_pk_btn;
    @BindView(R.id.live_beauty)
    ImageView iv_live_beauty;
    //美颜的view
    @BindView(R.id.layoutFaceBeauty)
    BeautySettingPannel mBeautyPannelView;
    //摄像头的按钮
    @BindView(R.id.camera_set)
    ImageView iv_camera_set;

    /**
     * Countdown overlay. startLiveSession shows it with a count of 3 when the session starts.
     */
    @BindView(R.id.view_start_live_count)
    LiveStartLiveCountDownView view_start_live_count;

    //分享的button
    @BindView(R.id.live_share)
    ImageView liveShare;
    //全屏的播放View
    private TXCloudVideoView fullScreenVideoView;
    //pk播放的View
    private TXCloudVideoView pkVideoView;

    @BindView(R.id.live_message)
    ImageView iv_live_message;
    //发私信的按钮
    @BindView(R.id.live_letter)
    ImageView iv_live_letter;
    @BindView(R.id.input_checkbox)
    CheckBox inputCheckbox;
    @BindView(R.id.iv_send)
    ImageView ivSend;

    //房间信息的结构体
    private StartLiveBean liveInfo;

    //加美颜需要的值
    private int beautySmooth = 5;
    /**
     * Cached beauty-filter inputs. setBeautyFilter takes style, smoothing, whitening and ruddy
     * together, so onBeautyParamsChange keeps the last value of each here and resends all four
     * whenever one of them changes. They start at style 0, smooth 5, whiten 3 and ruddy 2.
     */
    private int beautyWhiten = 3;
    private int beautyRuddy = 2;
    private int beautyFilterEnabled = 0;
    //用于设置摄像头的dialog
    private CameraSettingDialog cameraSettingDialog;

    //定时器，用于定时刷新
    private PeriodicTask liveTimer;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_broadcast;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // liveInfo is read just below from the intent extra LIVE_START_LIVE_INFO. setLid at the
        // end of this method needs it, and so do startLiveSession, both close paths and onTick
        // later on.
        super.initListeners();
        //获取上层传过来的数据
        liveInfo = getIntent().getParcelableExtra("LIVE_START_LIVE_INFO");

        //底部的按钮
        iv_live_message.setOnClickListener(this);
        //发私信的按钮
        iv_live_letter.setOnClickListener(this);
        //发送消息
        ivSend.setOnClickListener(this);
        //摄像头设置
        iv_camera_set.setOnClickListener(this);
        //点击分享的
        liveShare.setOnClickListener(this);
        //点击PK的按钮
        img_pk_btn.setOnClickListener(this);
        //点击美颜的按钮
        iv_live_beauty.setOnClickListener(this);


        //美颜dialog的监听
        mBeautyPannelView.setBeautyParamsChangeListener(this);
        //美颜的按钮
        mBeautyPannelView.setBeautyDialogCloseListener(new BeautySettingPannel.BeautyDialogCloseListener() {
            @Override
            public void onClickClose() {
                mBeautyPannelView.setVisibility(View.GONE);
            }
        });


        //找到播放的view
        fullScreenVideoView = (TXCloudVideoView) findViewById(R.id.video_view_full_screen);
        //PK的View
        pkVideoView = (TXCloudVideoView) findViewById(R.id.video_view_pk);

        //设置播放的View
        liveRoomManager.setVideoView(fullScreenVideoView);

        //房间top的信息设置
        view_room_top.setGiftNum(voteNum);
        // The top bar is filled from the locally saved user info, not from liveInfo, and the gift
        // counter starts from voteNum. Registering this activity as the callback routes avatar and
        // close clicks to onPlayerClick and onCloseClick.
        view_room_top.setLiveAvatar(SaveData.getInstance().getUserInfo().getAvatar());
        view_room_top.setLiveName(SaveData.getInstance().getUserInfo().getUser_nickname());
        view_room_top.setLid(liveInfo.getLid());
        view_room_top.setRoomTopClickCallback(this);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void initView() {
        super.initView();
        // startLiveSession needs liveInfo, which initListeners fills from the intent.
        startLiveSession();
    }

    @Override
    public void initTopBar() {

    }

    @Override
    public void initComponents() {

    }



    /**
     * 开始直播
     */
    private void startLiveSession() {
        //启动一个计时器
        liveTimer = new PeriodicTask();
        // The refresh interval setting is multiplied by 1000 to give milliseconds, so a setting of
        // 10 gives 10000. Each tick lands in onTick, which refreshes the room info.
        liveTimer.setInterval(CuckooApplication.getLiveRefreshInterval() * 1000);
        liveTimer.setListener(this);
        liveTimer.startTimer(true);
        //开启推流
        startPushStream(liveInfo.getPush_rtmp());
        //开始倒计时
        view_start_live_count.showCount(3);

        //把当前直播间加入到回调里面
        imGroupHelper.registerEvents(this);
        //加入群组
        joinGroupChat();
    }

    /**
     * 开始推流
     *
     * @param url 推流地址
     */
    public void startPushStream(final String url) {
        // Once pushing starts, the callback adjusts the encoder config and hands the same push URL
        // on to the stream pusher. onPushError has an empty body.
        liveRoomManager.initPush(url, 2, new LiveRoomManager.PushCallback() {
            @Override
            public void onPushStart() {
                //修改推流配置后重新设置
                if (liveRoomManager.getLivePusher() != null) {
                    // The config is fetched, changed and passed back through setConfig, because a
                    // new GOP value only takes effect on the pusher when the config is reapplied.
                    // The null check skips this if no pusher exists yet.
                    TXLivePushConfig mLivePushConfig = liveRoomManager.getLivePusher().getConfig();
                    mLivePushConfig.setVideoEncodeGop(5);
                    liveRoomManager.getLivePusher().setConfig(mLivePushConfig);
                }
                liveRoomManager.getStreamPusher().a(url);
            }

            @Override
            public void onPushError(int code, String message) {

            }
        });
    }

    /**
     * 通知服务器加入群聊
     */
    private void joinGroupChat() {
        LogUtils.d("群组ID:" + liveInfo.getGroup_id());
        // If the join fails, the error is shown in a toast and closeLive runs with showEndPage
        // false, so the activity finishes without opening the end page. A successful join only
        // writes a log line.
        imGroupHelper.joinGroup(liveInfo.getGroup_id(), new GroupEventListener.GroupCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtils.showLong("加入群组失败！error:" + errorInfo + " code:" + errorCode);
                closeLive(liveInfo.getLid(), false, false);
            }

            @Override
            public void onSuccess(Object... args) {
                LogUtils.d("开启直播间成功！");
            }
        });
    }

    @Override
    @OnClick({R.id.layoutLoadingError, R.id.live_letter, R.id.live_message, R.id.iv_send, R.id.live_share, R.id.camera_set, R.id.live_beauty, R.id.img_pk_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_set:
                showCameraSettings();
                break;
            case R.id.img_pk_btn:
                // startPkPlay sets pkPunishing to true. While a PK is on screen, the same button
                // therefore offers to end it instead of opening the invite list.
                if (pkPunishing == true) {
                    confirmClosePk();
                } else {
                    showPkInviteDialog();
                }
                break;
            case R.id.iv_send:
                // The checked state of inputCheckbox is the only option passed to sendChatMessage.
                sendChatMessage(inputCheckbox.isChecked());
                break;
            case R.id.live_beauty:
                //点击美颜的按钮
                //先来美颜的显示
                mBeautyPannelView.setVisibility(View.VISIBLE);
                break;
            case R.id.live_letter:
                //打开私信的页面
                CuckooLiveConversationDialogFragment mLiveConversationDialogFragment = new CuckooLiveConversationDialogFragment();
                mLiveConversationDialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.live_message:
                // Swaps the bottom button bar for the input row and raises the soft keyboard on
                // etInput.
                bottomLayout.setVisibility(View.GONE);
                bottomInput.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftInput(etInput);
                break;
            //关闭页面
            case R.id.live_room_close:
                confirmCloseLive();
                break;
            //分享
            case R.id.live_share:
                showShareDialog();
                break;
            case R.id.this_player_img:
                showUserInfo(userId);
                break;
        }
    }


    /**
     * 分享的dialog
     */
    private void showShareDialog() {
        // The avatar URL is passed as the share URL. The title is the configured share_live page
        // with invite_code and id query parameters, both set to the current user's id from
        // SaveData. For example, for user 42 the title is that page followed by
        // "?invite_code=42&id=42".
        final ShareDialog mShareDialog = new ShareDialog(this);
        mShareDialog.setShareUrl(SaveData.getInstance().getUserInfo().getAvatar());
        mShareDialog.setShareTitle(ConfigModel.getInitData().getApp_h5().getShare_live() + "?invite_code=" + SaveData.getInstance().getId() + "&id=" + SaveData.getInstance().getId());
        mShareDialog.show();
    }

    /**
     * 显示摄像头设置
     */
    private void showCameraSettings() {
        // The dialog is created once and reused. Its listener is set again on every call, after
        // show.
        if (cameraSettingDialog == null) {
            cameraSettingDialog = new CameraSettingDialog(this);
        }

        cameraSettingDialog.show();
        cameraSettingDialog.setCameraSettingListener(new CameraSettingDialog.CameraSettingListener() {
            @Override
            public void onSwitchCamera(boolean mirror) {
                //切换摄像头的 item
                //直接切换摄像头
                liveRoomManager.switchCamera();
            }

            @Override
            public void onMirrorChanged(boolean mirror) {
                //镜像的item
                liveRoomManager.setMirror(mirror);
            }

            @Override
            public void onFlashChanged(boolean mirror) {
                //闪光的item
                liveRoomManager.setFlash(mirror);
            }
        });
    }

    /**
     * PK邀请对话框
     */
    private void showPkInviteDialog() {
        // When a broadcaster is picked in the invite list, onInvite hands their userId and timeout
        // to sendLiveStatusMsg, which sends the invite CountdownMsg to that id.
        PkInviteDialog mPkInviteDialog = new PkInviteDialog(this, liveInfo);
        mPkInviteDialog.setPkInviteListener(new PkInviteAdapter.PkInviteListener() {
            @Override
            public void onInvite(String userId, int timeout) {
                //点击其中一个发起PK
                sendLiveStatusMsg(userId, timeout);
            }

        });
        mPkInviteDialog.show();
    }

    /**
     * 确认关闭直播的提示
     */
    private void confirmCloseLive() {
        // The room info is refreshed as soon as the prompt opens, whichever button is then chosen.
        // Cancel only dismisses. Confirm calls closeLive with showEndPage true, so
        // LiveBroadcastEndActivity opens with the audience and coin totals.
        updateLiveInfo(liveInfo.getLid());
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder mLiveCloseDialog = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(LiveBroadcastActivity.this).setTitle("提示").setMessage((CharSequence) "是否关闭直播？").addAction(0, "取消", 0, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                dialog.dismiss();
                //那就是走了页面关闭的逻辑
                closeLive(liveInfo.getLid(), true, false);
            }
        });
        mLiveCloseDialog.show();
    }


    /**
     * 显示PK邀请
     */
    private void showPkRequestDialog(String nickName, final String userId, final int requestId) {
        // requestId is the countdown value carried by the incoming CountdownMsg, which onCustomMsg
        // passes in. Reject clears pkRunning and asks the server to decline. Accept leaves the PK
        // flags to startPkPlay, which runs once the start message is sent. The dialog is skipped
        // when the activity is finishing, because its window can no longer host a dialog.
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage((CharSequence) (nickName + "向您发起PK请求"))
                .addAction(0, "拒绝", 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        rejectPkRequest(requestId);
                        pkRunning = false;
                    }
                })
                .addAction(0, "接受", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        acceptPkRequest(requestId, userId);
                    }
                });
        if (!isFinishing()) {
            builder.show();
        }

    }

    /**
     * 关闭PK的提示
     */
    private void confirmClosePk() {
        // Confirm calls endPk with pkStatus. pkStatus holds the current PK's id: onPkStartMsg sets
        // it on the inviter's side and acceptPkRequest sets it on the accepting side.
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage((CharSequence) "是否关闭PK？")
                .addAction(0, "取消", 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        endPk(pkStatus);
                    }
                });
        if (!isFinishing()) {
            builder.show();
        }
    }


    @Override
    public void onBackPressed() {
        //返回键，同样走关闭直播的提示
        confirmCloseLive();
    }

    @Override
    public void onLiveMsg(final TextMsg textMsg) {
        // The handling is posted to the UI thread, so the view updates run there whatever thread
        // delivers the message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A message with null text is dropped before its type is checked, including enter
                // and leave notices.
                if (textMsg.getMsg() == null) {
                    return;
                }
                // Type 5 is a viewer entering. The user list is reloaded from page 1, and both
                // watchNum (the current audience) and watchCount (total entries, later shown on
                // the end page) go up by one. For example, 3 and 10 become 4 and 11. The room info
                // is then refreshed.
                if (textMsg.getType() == 5) {
                    loadUserList(liveInfo.getLid(), 1);
                    //进入房间
                    roomContentView.addEnter(textMsg);
                    roomContentView.addMessage((CustomMsg) textMsg);
                    watchNum++;
                    setWatchNum(watchNum);
                    watchCount++;
                    updateLiveInfo(liveInfo.getLid());

                } else if (textMsg.getType() == 6) {
                    loadUserList(liveInfo.getLid(), 1);
                    watchNum--;
                    setWatchNum(watchNum);
                } else if (textMsg.getType() == 0) {
                    roomContentView.addMessage((CustomMsg) textMsg);
                } else if (textMsg.getType() == 2) {
                    roomContentView.addMessage((CustomMsg) textMsg);
                    showDanmuMessage(textMsg);
                } else if (textMsg.getType() == 8) {
                    roomContentView.addMessage((CustomMsg) textMsg);
                } else {
                    textMsg.getType();
                }
            }
        });

    }

    @Override
    public void onGiftMsg(GiftMsg giftMsg) {
        // The gift's to_diamonds value is converted with NumberUtils.toInt and added to the
        // running total. For example, 100 plus a gift of "20" gives 120. closeLive later sends
        // this total to the end page as coins.
        voteNum += NumberUtils.toInt((Object) giftMsg.getGift().getTo_diamonds());
        view_room_top.setGiftNum(voteNum);
        roomContentView.addGift(giftMsg);
        roomContentView.addMessage((CustomMsg) giftMsg);
    }

    @Override
    public void onCustomMsg(CountdownMsg countdownMsg) {
        // The sender's id is the peer to answer, and the message's countdown value becomes the
        // requestId used by acceptPkRequest and rejectPkRequest.
        showPkRequestDialog(countdownMsg.getSender().getUser_nickname(), countdownMsg.getSender().getId(), countdownMsg.getCountdown());
    }

    @Override
    public void onPkStartMsg(PkInfoMsg pkInfoMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A start message is ignored while pkPunishing is already true, so a PK already on
                // screen is not restarted. Otherwise the PK id from the message is stored in
                // pkStatus after play starts, for a later endPk.
                if (pkPunishing) {
                    return;
                }
                startPkPlay(true, pkInfoMsg.getPkInfo());
                pkStatus = pkInfoMsg.getPkInfo().getId();
            }
        });
    }

    @Override
    public void onPkRejectMsg(PkEndMsg pkEndMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a toast; no PK state is changed here.
                ToastUtils.showLong("对方主播拒绝了你的PK请求！");
            }
        });
    }

    @Override
    public void onPkEndMsg(PkStartMsg pkStartMsg) {
        Log.e("playerLoginOut", "24");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The peer ended the PK, so resetPk clears the local PK display.
                ToastUtils.showLong("对方主播结束了PK");
                resetPk();
            }
        });
    }

    @Override
    public void onPkUpdateMsg(PkResultMsg pkResultMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PkInfo pkInfo = pkResultMsg.getPkInfo();
                // Incomes are ordered so this broadcaster's own income comes first. If userId1 is
                // this user, with income1 30 and income2 50, the view gets (30, 50); otherwise it
                // gets (50, 30). An update where both incomes are 0 is skipped and the shown
                // values stay.
                if (String.valueOf(pkInfo.getUserId1()).equals(userId)) {
                    if (pkInfo.getIncome1() != 0 || pkInfo.getIncome2() != 0) {
                        viewLivePkContent.setPkIncome(pkInfo.getIncome1(), pkInfo.getIncome2());
                    }
                } else {
                    if (pkInfo.getIncome1() != 0 || pkInfo.getIncome2() != 0) {
                        viewLivePkContent.setPkIncome(pkInfo.getIncome2(), pkInfo.getIncome1());
                    }
                }
            }
        });
    }

    @Override
    public void onMsgTypeChanged(PkStatusMsg pkStatusMsg) {
    }


    /**
     * 开始播放PK
     */
    private void startPkPlay(boolean fromBroadcaster, PkInfo pkInfo) {
        // pkRunning is cleared and pkPunishing set, which switches the PK button to "end PK" and
        // makes onPkStartMsg ignore further start messages. The inviter (fromBroadcaster true,
        // reached through onPkStartMsg) pulls channelId2 and shows income1 first. The accepting
        // side (false, reached after sendPkStartMsg succeeds) pulls channelId1 and shows income2
        // first.
        pkRunning = false;
        pkPunishing = true;
        String playUrl = null;
        if (fromBroadcaster) {
            //如果是发起方则拉对方的流
            playUrl = pkInfo.getChannelId2();
            viewLivePkContent.setPkIncome(pkInfo.getIncome1(), pkInfo.getIncome2());
        } else {
            //如果是接收方，则拉对方的流
            playUrl = pkInfo.getChannelId1();
            viewLivePkContent.setPkIncome(pkInfo.getIncome2(), pkInfo.getIncome1());
        }
        ll_pk_info.setVisibility(View.VISIBLE);
        ll_pk_bg.setVisibility(View.VISIBLE);
        //开始切换PK播放的UI
        switchPkLayout(false);
        //显示PKloading
        showPkLoading(true);

        //开始拉流对方的流
        startPull(playUrl, pkVideoView, new LivePlayer.PlayStateCallback() {
            @Override
            public void onPlaySuccess() {
                // The PK loading view is hidden once the pulled stream plays. If the pull fails,
                // the whole PK display is reset.
                showPkLoading(false);
            }

            @Override
            public void onPlayFailure() {
                resetPk();
            }
        });

        //开始计时
        startPkCountDown(pkInfo.getPkStatus(), pkInfo.getTime() * 60);
    }


    /**
     * 拒绝PK邀请
     */
    private void rejectPkRequest(int requestId) {
        //PK的ID
        pkStatus = 0;
        // pkStatus is cleared before the request goes out. When the reply code is 1, the server's
        // status value, as a string, is the target of the PkEndMsg that tells the inviter about
        // the refusal. Any other code only shows the server's message.
        Api.rejectPKRequest(userId, token, requestId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                JsonRequest jr = JsonRequest.getJsonObj(s);
                if (jr.getCode() == 1) {
                    StatusResponse statusResponse = StatusResponse.fromJson(jr.getData().toString());
                    ToastUtils.showLong(jr.getMsg());
                    //通知接收方，该请求被拒绝了
                    sendPkEndMsg(String.valueOf(statusResponse.getStatus()));
                } else {
                    ToastUtils.showShort(jr.getMsg());
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    /**
     * 接受PK邀请
     */
    private void acceptPkRequest(final int requestId, final String userId) {
        // The request is made as this.userId, the local broadcaster. The userId parameter is the
        // inviter, who becomes the target of sendPkStartMsg. When the reply code is 1, pkStatus
        // takes requestId, so confirmClosePk can later end this PK.
        Api.acceptPKRequest(this.userId, token, requestId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                JsonRequest jr = JsonRequest.getJsonObj(s);
                if (jr.getCode() == 1) {
                    //pk的数据和状态
                    PkInfoResponse pkInfoResponse = PkInfoResponse.fromJson(jr.getData().toString());
                    LogUtils.d("url :" + pkInfoResponse.getPkInfo().getChannelId1());
                    pkStatus = requestId;
                    sendPkStartMsg(userId, pkInfoResponse.getPkInfo());
                } else {
                    ToastUtils.showShort(jr.getMsg());
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    /**
     * 关闭PK并退出
     */
    private void endPk(int pkId) {
        // Only a reply with code 1 calls resetPk. Any other code, or a network error, just shows a
        // toast and leaves the PK display as it is.
        Api.endPKRequest(userId, token, pkId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooApplication.getAppContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                JsonRequest jr = JsonRequest.getJsonObj(s);
                if (jr.getCode() == 1) {
                    EmptyResponse.fromJson(jr.getData().toString());
                    ToastUtils.showLong(jr.getMsg());
                    resetPk();
                } else {
                    ToastUtils.showShort(jr.getMsg());
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }


    /**
     * 关闭直播
     */
    private void closeLive(String liveId, final boolean showEndPage, final boolean fromDestroy) {
        // fromDestroy true means onDestroy is the caller. The loading view is still dismissed, but
        // the reply is not parsed, the group is not quit and finish is not called again.
        // Otherwise, a reply with code 1 quits the group and, when showEndPage is true, opens the
        // end page with watchCount and voteNum as strings. finish runs whatever the reply code.
        showLoading("正在关闭直播...");
        LogUtils.d("群组ID:" + liveInfo.getGroup_id());
        Api.closeLive(userId, token, liveId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooApplication.getAppContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                dismissLoading();
                if (!fromDestroy) {
                    JsonRequest jr = JsonRequest.getJsonObj(s);
                    if (jr.getCode() == 1) {
                        imGroupHelper.quitGroup(liveInfo.getGroup_id(), new GroupEventListener.GroupCallback() {

                            @Override
                            public void onError(int code, String msg) {
                                LogUtils.i("IM Callback 消息：退出群组失败 " + msg + " code:" + code);
                            }

                            @Override
                            public void onSuccess(Object... args) {
                                LogUtils.i("IM Callback 消息：退出群组成功 ");
                            }
                        });

                        if (showEndPage) {
                            //跳转到直播结束页
                            Intent mIntent = new Intent(getContext(), LiveBroadcastEndActivity.class);
                            mIntent.putExtra("looknum", String.valueOf(watchCount));
                            mIntent.putExtra("coins", String.valueOf(voteNum));
                            startActivity(mIntent);
                        }
                    }
                    finish();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                ToastUtils.showLong(e.getMessage());
                if (!fromDestroy) {
                    finish();
                }
            }
        });
    }


    //拒绝PK的消息
    private void sendPkEndMsg(String lid) {
        // Sends a PkEndMsg with default fields to lid. A failed send is only logged.
        PkEndMsg mEndMsg = new PkEndMsg();
        imGroupHelper.sendCustomMsg(lid, JSON.toJSONString(mEndMsg), new GroupEventListener.GroupCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                LogUtils.e("直播间IM消息发送失败! errorInfo:" + errorInfo + " code:" + errorCode);
            }

            @Override
            public void onSuccess(Object... args) {
                LogUtils.d("直播间IM消息发送成功!");
            }
        });
    }


    //PK开始的消息
    private void sendPkStartMsg(String lid, final PkInfo pkInfo) {
        // startPkPlay(false, ...) runs only after the start message has been sent, so the
        // accepting side begins the PK only once the inviter has been told. A failed send is only
        // logged and no PK starts.
        PkInfoMsg pkInfoMsg = new PkInfoMsg();
        pkInfoMsg.setPkInfo(pkInfo);
        imGroupHelper.sendCustomMsg(lid, JSON.toJSONString(pkInfoMsg), new GroupEventListener.GroupCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                LogUtils.e("直播间IM消息发送失败! errorInfo:" + errorInfo + " code:" + errorCode);
            }

            @Override
            public void onSuccess(Object... args) {
                startPkPlay(false, pkInfo);
                LogUtils.d("直播间IM消息发送成功!");
            }
        });
    }

    //发送PK请求的消息
    private void sendLiveStatusMsg(String lid, int timeout) {
        // The PK invite. lid is the invited broadcaster's id, and timeout goes out as the
        // countdown value, which the receiver treats as its requestId.
        CountdownMsg countdownMsg = new CountdownMsg();
        countdownMsg.setCountdown(timeout);
        imGroupHelper.sendCustomMsg(lid, JSON.toJSONString(countdownMsg), new GroupEventListener.GroupCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                LogUtils.e("直播间IM消息发送失败! errorInfo:" + errorInfo + " code:" + errorCode);
            }

            @Override
            public void onSuccess(Object... args) {
                LogUtils.d("直播间IM消息发送成功!");
            }
        });
    }


    //按变化的参数类型更新美颜设置
    @Override
    public void onBeautyParamsChange(BeautySettingPannel.BeautyParams beauty, int changeType) {
        // changeType selects which field of beauty changed. Each case forwards only that value,
        // and only when liveRoomManager exists.
        switch (changeType) {
            case 0:
                if (liveRoomManager != null) {
                    liveRoomManager.setBrightness(beauty.brightness);
                }
                break;
            case 1:
                // Cases 1, 2 and 10 each update one cached value and then resend all four filter
                // inputs together.
                beautyFilterEnabled = beauty.beautyStyle;
                beautySmooth = beauty.smoothLevel;
                if (liveRoomManager != null) {
                    liveRoomManager.setBeautyFilter(beautyFilterEnabled, beautySmooth, beautyWhiten, beautyRuddy);
                }
                break;
            case 2:
                beautyWhiten = beauty.whitenLevel;
                if (liveRoomManager != null) {
                    liveRoomManager.setBeautyFilter(beautyFilterEnabled, beautySmooth, beautyWhiten, beautyRuddy);
                }
                break;
            case 10:
                beautyRuddy = beauty.ruddyLevel;
                if (liveRoomManager != null) {
                    liveRoomManager.setBeautyFilter(beautyFilterEnabled, beautySmooth, beautyWhiten, beautyRuddy);
                }
                break;
            case 11:
                if (liveRoomManager != null) {
                    liveRoomManager.setBigEyeLevel(beauty.bigEyeLevel);
                }
                break;
            case 12:
                if (liveRoomManager != null) {
                    liveRoomManager.setCheekThinLevel(beauty.cheekThinLevel);
                }
                break;
            case 4:
                if (liveRoomManager != null) {
                    liveRoomManager.setFilter(beauty.filter);
                }
                break;
            case 3:
                if (liveRoomManager != null) {
                    liveRoomManager.setGaussLevel(beauty.gaussLevel);
                }
                break;
            case 13:
                if (liveRoomManager != null) {
                    liveRoomManager.setEyeLightenLevel(beauty.eyeLightenLevel);
                }
                break;
            case 14:
                if (liveRoomManager != null) {
                    liveRoomManager.setToothWhitenLevel(beauty.toothWhitenLevel);
                }
                break;
            case 6:
                if (liveRoomManager != null) {
                    // The face-short level is the only value scaled before it is forwarded: it is
                    // divided by 10.0F, so a level of 7 is sent as 0.7F.
                    liveRoomManager.setFaceShortLevel(beauty.faceShortLevel / 10.0F);
                }
                break;
            case 5:
                if (liveRoomManager != null) {
                    liveRoomManager.setNoseSlimLevel(beauty.noseSlimLevel);
                }
                break;
            case 7:
                if (liveRoomManager != null) {
                    liveRoomManager.setChinLengthenLevel(beauty.chinLengthenLevel);
                }
                break;
            case 8:
                if (liveRoomManager != null) {
                    liveRoomManager.setFaceVLiftLevel(beauty.faceVLiftLevel);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The close runs with fromDestroy true, so its callback does not call finish on an
        // activity that is already being destroyed. The timer is stopped after super.onDestroy.
        if (liveInfo != null) {
            closeLive(liveInfo.getLid(), false, true);
        }
        super.onDestroy();
        //关闭信息的刷新

        liveTimer.stopTimer();

    }

    @Override
    protected boolean keepScreenOn() {
        // Keeps the screen on for the whole broadcast.
        return true;
    }


    @Override
    protected void onPkStateChange(int pkState) {
        // State 2 starts the punishment countdown, using pk_punish_time from the init config.
        // State 3 resets the PK display. Other states change nothing here.
        if (pkState == 2) {
            startPkCountDown(2, ConfigModel.getInitData().getPk_punish_time());
        } else if (pkState == 3) {
            resetPk();
        }
    }

    @Override
    public void onPlayerClick() {
        //点击用户的头像
        showUserInfo(userId);
    }

    @Override
    public void onCloseClick() {
        confirmCloseLive();
    }

    @Override
    public void onUserSelected(String userID) {
        //用户信息页面
        showUserInfo(userID);
    }

    @Override
    public void onStatusText(String text) {

    }

    @Override
    public void onTipText(String text) {

    }

    @Override
    public void onFollowClick() {

    }

    @Override
    public void onSpeedChanged() {

    }

    @Override
    protected Context getContext() {
        // The JSON callbacks in rejectPkRequest and acceptPkRequest get this activity as their
        // context. endPk and closeLive use the application context instead.
        return this;
    }

    @Override
    public void onTick() {
        //每隔一段时间
        updateLiveInfo(liveInfo.getLid());
    }

}
