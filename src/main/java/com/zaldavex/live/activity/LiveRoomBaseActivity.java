/*
 * Base screen for a live room that wires the chat list, the bullet-comment overlay, the IM group,
 * stream playback and the PK (two-stream) layout, and leaves room-specific behaviour to
 * subclasses. Setup runs from the base lifecycle hooks: initView joins the IM group and
 * initListeners builds the LivePlayer, posts the welcome line and hooks up clicks. Chat text goes
 * out through imGroupHelper, and incoming text can be shown with showDanmuMessage. A PK pulls a
 * second stream through startPull/startPlay, splits the screen with switchPkLayout and drives a
 * countdown that reports back through onPkStateChange. resetPk undoes all of this and also runs
 * from onDestroy.
 */
package com.zaldavex.live.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.live.adapter.DanmuAdapter;
import com.zaldavex.live.bean.TextMsg;
import com.zaldavex.live.bean.UserInfoBean2;
import com.zaldavex.live.im.GroupEventListener;
import com.zaldavex.live.liveroom.LivePlayer;
import com.zaldavex.live.liveroom.LiveRoomListener;
import com.zaldavex.live.view.CuckooRoomContentView;
import com.zaldavex.live.view.CuckooRoomTopView;
import com.zaldavex.live.view.CuckooUserInfoDialogFragment;
import com.zaldavex.live.view.LivePKView;
import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.json.live.LiveUpdateBean;
import com.zaldavex.voice.json.live.LiveUserBean;
import com.zaldavex.voice.json.live.LiveUserList;
import com.zaldavex.voice.utils.AppUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 直播间基类
 */

public class LiveRoomBaseActivity extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * 顶部栏视图
     */
    @BindView(R.id.view_room_top)
    CuckooRoomTopView view_room_top;

    @BindView(R.id.bottom_input)
    RelativeLayout bottomInput;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    /**
     * 聊天列表
     */
    @BindView(R.id.room_content_view)
    CuckooRoomContentView roomContentView;
    /**
     * 弹幕列表
     */
    @BindView(R.id.danmuView)
    DanmuContainerView danmuView;
    /**
     * 输入框
     */

    @BindView(R.id.et_input)
    EditText etInput;
    /**
     * 键盘弹出阈值
     */
    public int keyboardThreshold = 0;
    /**
     * Raw display height in pixels, read once in initListeners; keyboardThreshold is a third of
     * it.
     */
    public int screenHeight = 0;
    /**
     * 直播系统
     */
    public LivePlayer liveRoomManager;
    /**
     * PK 视图
     */

    @BindView(R.id.ll_pk_info)
    LinearLayout ll_pk_info;
    @BindView(R.id.view_pk)
    LivePKView viewLivePkContent;
    @BindView(R.id.pk_count_timer)
    TextView pk_count_timer;

    @BindView(R.id.ll_pk_bg)
    LinearLayout ll_pk_bg;

    @BindView(R.id.bg_pk_count)
    LinearLayout bg_pk_count;


    //////////////////PK 状态//////////////////
    public boolean pkRunning = false;
    /**
     * Both PK flags are only cleared here, in resetPk; subclasses set them.
     */
    public boolean pkPunishing = false;

    /**
     * Returned to 0 as the last step of resetPk.
     */
    public int pkStatus = 0;

    /**
     * Set up in initComponents and used by sendChatMessage, so sending before initView has run has
     * no group helper.
     */
    public GroupEventListener imGroupHelper;
    //////////////////视频播放//////////////////
    public TXLivePlayer player;//腾讯云视频播放器

    /**
     * At most one timer is live: startPkCountDown cancels the old one before it starts a new one,
     * and resetPk cancels it.
     */
    public CountDownTimer pkCountDownTimer;

    public int watchNum = 0;// 观看人数
    public int voteNum = 0;// 礼物数
    /**
     * updateLiveInfo fills both watchCount and watchNum from the same watch_number value.
     */
    public int watchCount = 0;// 观看次数

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        liveRoomManager = new LivePlayer(getApplicationContext());
        findViewById(R.id.live_root_layout).addOnLayoutChangeListener(this);
        // Display height is taken once, so with a 1920 px screen the threshold is 640 px for the
        // life of the activity.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
        ((TXCloudVideoView) findViewById(R.id.video_view_full_screen)).setLogMargin(12.0F, 12.0F, 80.0F, 60.0F);
        // Welcome line from init config posted as type 9, which the click handler below ignores so
        // it never opens a profile.
        TextMsg textMsg = new TextMsg();
        textMsg.setMsg(ConfigModel.getInitData().getLive_in_alert());
        textMsg.setType(9);
        roomContentView.addMessage(textMsg);
        roomContentView.setItemClickHelp(new CuckooRoomContentView.ItemClickHelp() {
            @Override
            public void onMessageClick(String id, int type) {
                if (type != 9) {
                    showUserInfo(id);
                }
            }
        });
        // Speed 4 and gravity 7 are passed to the danmu view as they stand.
        DanmuAdapter danmuAdapter = new DanmuAdapter(CuckooApplication.getInstance());
        danmuView.setAdapter(danmuAdapter);
        danmuView.setSpeed(4);
        danmuView.setGravity(7);
        danmuView.setOnItemClickListener(new DanmuContainerView.OnItemClickListener() {
            @Override
            public void onItemClick(com.orzangleli.xdanmuku.Model item) {
                //传入的是 UserInfoBean2 实体类，这里强转一下
                UserInfoBean2 userInfo = (UserInfoBean2) item;
                // The remark holds the sender id that showDanmuMessage stored, so a tap opens that
                // sender's profile.
                showUserInfo(userInfo.getRemark());
            }
        });
    }

    @Override
    protected void initView() {
        initComponents();
    }

    @Override
    protected void onDestroy() {
        //停止拉流
        if (player != null && player.isPlaying()) {
            player.stopPlay(true);
        }

        // resetPk also calls stopPkPush, which stops the player again only if it is still playing,
        // so the two stops don't clash.
        resetPk();

        //退出直播间
        liveRoomManager.setListener((LiveRoomListener) null);
        liveRoomManager.exitRoom();

        //im销毁
        if (imGroupHelper != null) {
            // Listener is dropped before destroy and the field nulled, so later code sees no
            // helper.
            imGroupHelper.setListener(null);
            imGroupHelper.destroy();
            imGroupHelper = null;
        }

        super.onDestroy();
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //监听键盘的弹出与收起
        if (oldBottom != 0 && bottom != 0) {
            if ((oldBottom - bottom) > keyboardThreshold && oldBottom != 0 && bottom != 0) {
                //键盘弹起
            } else if ((bottom - oldBottom) > keyboardThreshold) {
                //键盘收起
                bottomInput.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // 修改直播间信息
    public void updateLiveInfo(String assessName) {
        // Sends the viewer's userId and token with the new name; on success the counters come from
        // the server, not from local counting.
        Api.updateLive(userId, token, assessName, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                JsonRequest jsonRequest = JsonRequest.getJsonObj(s);
                if (jsonRequest.getCode() == 1) {
                    LiveUpdateBean liveUpdateBean = LiveUpdateBean.objectFromData(jsonRequest.getData().toString());
                    // Watch count and current watchers are both set from watch_number; the gift
                    // total goes to voteNum and to the top bar.
                    watchCount = liveUpdateBean.getWatch_number();
                    watchNum = liveUpdateBean.getWatch_number();
                    voteNum = liveUpdateBean.getVote_number();
                    setWatchNum(watchNum);
                    view_room_top.setGiftNum(liveUpdateBean.getVote_number());
                } else {
                    // Any code other than 1 is treated as failure and only the server's message is
                    // shown.
                    ToastUtils.showShort(jsonRequest.getMsg());
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    public void setWatchNum(int watchNum) {
        view_room_top.setWatchNum(watchNum);
    }

    // 显示用户信息
    public void showUserInfo(String userId) {
        // this.userId is the viewer making the request, while the userId parameter is the user
        // being looked up; the parameter hides the field inside this method.
        Api.getLiveUserInfo(this.userId, token, userId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                // getContext returns null in this class, so the request gets a context only when
                // a subclass overrides it.
                return getContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                JsonRequest jsonRequest = JsonRequest.getJsonObj(s);
                if (jsonRequest.getCode() == 1) {
                    LiveUserBean liveUserBean = LiveUserBean.objectFromData(jsonRequest.getData().toString());
                    // The dialog receives the viewer's credentials plus the looked-up id and
                    // profile.
                    CuckooUserInfoDialogFragment userInfoDialogFragment = new CuckooUserInfoDialogFragment(
                            LiveRoomBaseActivity.this.userId,
                            LiveRoomBaseActivity.this.token,
                            userId,
                            liveUserBean
                    );
                    userInfoDialogFragment.show(getSupportFragmentManager(), "");
                } else {
                    ToastUtils.showLong(jsonRequest.getMsg());
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    public void showDanmuMessage(TextMsg message) {
        new ArrayList<>();
        // Message fields are repacked into the danmu model: text as name, sender nickname as room
        // title, and sender id as remark for the tap handler in initListeners; message.getSender()
        // must be non-null.
        UserInfoBean2 userInfo = new UserInfoBean2();
        userInfo.setName(message.getMsg());
        userInfo.setAvatarUrl(message.getSender().getAvatar());
        userInfo.setRoomTitle(message.getSender().getUser_nickname());
        userInfo.setRemark(message.getSender().getId());
        userInfo.setType(0);
        danmuView.addDanmu(userInfo);
    }

    // 拉流判断共有方法
    protected int isFlvUrl(String playUrl) {
        int playType = 0; // 1 为 http(s) 的 FLV 地址，其余为 0
        if (!playUrl.startsWith("rtmp://")
                && (playUrl.startsWith("http://") || playUrl
                .startsWith("https://"))
                && playUrl.contains(".flv")) {
            playType = 1;
        }
        return playType;
    }

    ////////////////////////IM////////////////////////

    /**
     * 初始化零件
     */
    private void initComponents() {
        //加入直播间群聊
        imGroupHelper = new GroupEventListener(this);
        // Joins with the stored user id and user signature and the app id from resources; success
        // is only logged, and failure shows the error code and message.
        imGroupHelper.joinGroup(SaveData.getInstance().getId(), SaveData.getInstance().getUserSig(), getResources().getInteger(R.integer.tencent_sdk_app_id), new GroupEventListener.GroupCallback() {

            @Override
            public void onSuccess(Object... datas) {
                LogUtils.d("开启直播间成功！");
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("加入群组失败！error:" + msg + " code:" + code);
            }
        });
    }

    /**
     * 文本信息
     */
    public void sendChatMessage(boolean AA) {
        // Checks run in order and the first failure returns with a toast: empty text, then more
        // than 30 characters (31 fails), then AppUtils.isClean.
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.showShort("发送内容不能为空!");
            return;
        }
        if (etInput.getText().length() > 30) {
            ToastUtils.showShort("发送内容长度不能超过30!");
            return;
        }
        if (!AppUtils.isClean(etInput.getText().toString())) {
            ToastUtils.showShort("发送内容包含敏感词汇!");
            return;
        }
        TextMsg textMsg = new TextMsg();
        textMsg.setMsg(etInput.getText().toString());
        // When AA is true the message goes out as type 2, otherwise as type 0.
        if (AA) {
            textMsg.setType(2);
        } else {
            textMsg.setType(0);
        }

        // The message is sent as a fastjson string of the TextMsg, so receivers have to parse the
        // same JSON shape.
        String textMsgJson = com.alibaba.fastjson.JSON.toJSONString(textMsg);

        imGroupHelper.sendGroupMessage(textMsgJson, new GroupEventListener.GroupCallback() {

            @Override
            public void onSuccess(Object... datas) {
                LogUtils.d("直播间IM消息发送成功!");
                // The input is cleared only after the send succeeds, so on failure the text stays
                // for another try.
                etInput.setText("");
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("直播间IM消息发送失败! errorInfo:" + msg + " code:" + code);
            }
        });

    }

    ////////////////////////PK逻辑////////////////////////
    public void switchPkLayout(boolean pkLayoutType) {
        FrameLayout pushFrameLayout = (FrameLayout) findViewById(R.id.frame_layout_push);
        FrameLayout pkFrameLayout = (FrameLayout) findViewById(R.id.frame_layout_pk);
        TXCloudVideoView videoView = (TXCloudVideoView) findViewById(R.id.video_view_full_screen);

        // true restores the single full-screen layout, which resetPk relies on; false places the
        // push and PK frames side by side below ll_top, each half of ScreenUtils.getScreenWidth() by half of ScreenUtils.getScreenHeight().
        if (pkLayoutType) {
            pushFrameLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pkFrameLayout.setVisibility(View.GONE);
            videoView.setLogMargin(12.0F, 12.0F, 80.0F, 60.0F);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2);
            params.addRule(RelativeLayout.BELOW, R.id.ll_top);
            pushFrameLayout.setLayoutParams(params);
            pkFrameLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2);
            params2.addRule(RelativeLayout.BELOW, R.id.ll_top);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pkFrameLayout.setLayoutParams(params2);
            // In split mode the video view gets smaller log margins to fit the half-size frame.
            videoView.setLogMargin(12.0F, 12.0F, 35.0F, 12.0F);
        }
    }

    /**
     * 拉流
     */
    public void startPull(final String url, final TXCloudVideoView txCloudVideoView, final LivePlayer.PlayStateCallback playCallback) {
        //调整推流配置
        if (liveRoomManager.getLivePusher() != null && liveRoomManager.getLivePusher().isPushing()) {
            // Only while pushing, the push is switched to a fixed 800 bitrate with auto-adjust off
            // and resolution setting 0 for the PK; stopPkPush later sets quality 2 and GOP 5.
            liveRoomManager.getLivePusher().setVideoQuality(4, true, true);

            TXLivePushConfig mRecordConfig = liveRoomManager.getLivePusher().getConfig();
            mRecordConfig.setVideoResolution(0);
            mRecordConfig.setAutoAdjustBitrate(false);
            mRecordConfig.setVideoBitrate(800);
            liveRoomManager.getLivePusher().setConfig(mRecordConfig);
        }

        // Play events land on the UI thread, so both branches below run on the main thread;
        // playCallback is called without a null check and must be non-null.
        startPlay(txCloudVideoView, url, new PlayCallback() {
            @Override
            public void onSuccess() {
                if (liveRoomManager.getPlayController() != null) {
                    // The pulled url is handed to the play controller before the caller hears of
                    // success.
                    liveRoomManager.getPlayController().b(url);
                }
                playCallback.onPlaySuccess();
                LogUtils.d("拉流成功");
            }

            @Override
            public void onFailure() {
                LogUtils.d("拉流失败");
                playCallback.onPlayFailure();
            }
        });
    }

    /**
     * 开始播放成员推流URL
     *
     * @param playerView 视频承载View
     * @param url        播放地址
     */
    public void startPlay(TXCloudVideoView playerView, String url, final PlayCallback callback) {
        LogUtils.d("[BaseRoom] 开始播放  URL{" + url + "}");
        // Synchronizing on the activity serializes creating and starting the player with other
        // code that locks the activity.
        synchronized (this) {
            // Each call builds a new player and stores it in the shared field that stopPkPush and
            // onDestroy stop.
            player = new TXLivePlayer(this);
            playerView.setVisibility(View.VISIBLE);
            player.setPlayerView(playerView);
            player.enableHardwareDecode(true);
            player.setRenderMode(0);

            //播放通知
            player.setPlayListener(new com.tencent.rtmp.ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle params) {
                    // Only 2004 reports success and only 2006 or -2301 report failure; other
                    // events reach the callback with no effect.
                    if (event == 2004) {
                        //播放开始
                        LiveRoomBaseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //播放成功回调
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        });
                    } else if (event == 2006 || event == -2301) {
                        //播放失败回调
                        LiveRoomBaseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //播放失败回调
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        });
                    } else {
                        LiveRoomBaseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {

                                }
                            }
                        });
                    }
                }

                @Override
                public void onNetStatus(Bundle netStatus) {

                }
            });

            //播放
            int playStateCode = player.startPlay(url, 5);
            // A nonzero start code is only logged; the callback is not called here, so callers
            // hear of this only through play events.
            if (playStateCode != 0) {
                LogUtils.d(String.format("[BaseRoom] 播放成员 {%s} 地址 {%s} 失败", "", url));
            }
        }
    }

    /**
     * 显示/隐藏PK视图的Loading
     *
     * @param show
     */
    protected void showPkLoading(boolean show) {
        FrameLayout v_loading_bg = (FrameLayout) findViewById(R.id.loading_background_pk);
        ImageView imageView = (ImageView) findViewById(R.id.loading_imageview_pk);

        v_loading_bg.setVisibility(show ? View.VISIBLE : View.GONE);
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);

        // The image is reset before the cast, so linkmic_loading must be an animation drawable or
        // the cast throws.
        imageView.setImageResource(R.drawable.linkmic_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (show)
            animationDrawable.start();
        else
            animationDrawable.stop();
    }

    public void stopPkPush() {

        //还原推流配置
        if (liveRoomManager.getLivePusher() != null && liveRoomManager.getLivePusher().isPushing()) {
            // Undoes startPull's PK tuning, and only while a push is running.
            liveRoomManager.getLivePusher().setVideoQuality(2, false, false);

            TXLivePushConfig mRecordConfig = liveRoomManager.getLivePusher().getConfig();
            mRecordConfig.setVideoEncodeGop(5);
            liveRoomManager.getLivePusher().setConfig(mRecordConfig);
        }

        ((TXCloudVideoView) findViewById(R.id.video_view_pk)).setVisibility(View.GONE);

        //停止播放
        if (player != null && player.isPlaying()) {
            player.stopPlay(true);
        }
    }

    /**
     * Empty in the base class; startPkCountDown calls it with 2 when a normal countdown ends and
     * with 3 when a type-2 countdown ends.
     */
    protected void onPkStateChange(int state) {
    }

    //重置 PK 状态
    protected void resetPk() {

        // Order matters: flags and PK views are cleared and the timer is cancelled first, so no
        // pending tick or finish updates a view that is being hidden; then the layout goes back to
        // full screen, loading is hidden and the pulled stream is stopped.
        pkRunning = false;
        pkPunishing = false;

        viewLivePkContent.hideResults();
        ll_pk_info.setVisibility(View.GONE);
        ll_pk_bg.setVisibility(View.GONE);

        // A null timer just means no countdown was started yet.
        if (pkCountDownTimer != null) {
            pkCountDownTimer.cancel();
        }

        //还原 video 布局
        switchPkLayout(true);
        showPkLoading(false);

        //停止拉流
        stopPkPush();

        pkStatus = 0;
    }

    /**
     * 开始 PK 倒计时
     *
     * @param time  类型，2 为惩罚时间
     * @param start 倒计时秒数
     */
    protected void startPkCountDown(int time, int start) {

        // Seconds become milliseconds, so start 60 gives 60000 ms with one tick per second.
        long mStart = start * 1000;
        Log.e("startPkDownTime", time + "");
        if (time == 2) {
            //惩罚时间标识
            bg_pk_count.setBackgroundResource(R.drawable.bg_pk_punish_time);
        } else {
            bg_pk_count.setBackgroundResource(R.drawable.pk_count_bg);
        }
        // Cancelling the old timer keeps a second countdown from writing to the same label.
        if (pkCountDownTimer != null) {
            pkCountDownTimer.cancel();
        }
        pkCountDownTimer = new CountDownTimer(mStart, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms left shows "59秒".
                int mTime = (int) (millisUntilFinished / 1000);
                pk_count_timer.setText(mTime + "秒");

            }

            @Override
            public void onFinish() {
                // time is captured when the timer is created, so the outcome of each countdown
                // follows the type it was started with.
                if (time == 2) {
                    Log.e("startPkDownTime", 2 + "");
                    onPkStateChange(3);
                } else {
                    onPkStateChange(2);
                }
            }
        };
        pkCountDownTimer.start();
    }


    ////////////////////////数据加载////////////////////////

    protected interface PlayCallback {
        /**
         * Both methods are called on the UI thread by startPlay.
         */
        void onSuccess();

        void onFailure();
    }

    /**
     * 获取直播间用户列表
     */
    protected void loadUserList(String torder, int animation) {
        // animation == 1 replaces the top bar's user list; any other value appends to it, which
        // suits paging.
        Api.getLiveUserList(torder, animation, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                JsonRequest jsonRequest = JsonRequest.getJsonObj(s);
                if (jsonRequest.getCode() == 1) {
                    LiveUserList liveUserList = LiveUserList.objectFromData(jsonRequest.getData().toString());

                    // Only the value 1 means replace.
                    if (animation == 1) {
                        view_room_top.setUserList(liveUserList.getData());
                    } else {

                        view_room_top.appendUserList(liveUserList.getData());
                    }
                } else {
                    ToastUtils.showLong(jsonRequest.getMsg());
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    @Override
    protected Context getContext() {
        return null;
    }

}
