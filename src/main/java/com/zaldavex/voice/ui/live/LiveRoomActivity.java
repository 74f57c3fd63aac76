/*
 * Runs the voice chat room screen. It either reuses the room state cached in RoomCache or loads
 * room info from the server, then joins the RTC channel and the Tencent IM group, and shows seats,
 * chat, gifts, banners and animations. Actions from the header view, the center view and the
 * dialogs go to server API calls; on success a custom message is built and passed to sendMessage,
 * which runs it through dispatchLiveMsg locally and also sends it to the IM group. Incoming group
 * messages reach the same dispatcher through EventBus, which edits roomInfo seats, saves RoomCache
 * and posts NoticeType events that redraw the UI. loadRoom needs roomData and the intent fields
 * that initListeners sets, so initListeners must run before initView.
 */
package com.zaldavex.voice.ui.live;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.game.box.OutOfBoxDialog;
import com.ixnenor.common.gift.BaseGiftViewDialog;
import com.ixnenor.common.gift.model.LiveSendGiftBackBean;
import com.ixnenor.common.gift.view.GiftPanelView;
import com.zaldavex.live.view.VoiceGiftItemView;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.dialog.BestFriendDialog;
import com.zaldavex.voice.dialog.LiveWebViewBigDialogFragment;
import com.zaldavex.voice.dialog.LiveWebViewDialogFragment;
import com.zaldavex.voice.floatingview.FloatingWindowManager;
import com.zaldavex.voice.json.GameInfoBean;
import com.zaldavex.voice.json.RoomGameResultJson;
import com.zaldavex.voice.message.CustomMsgHolder;
import com.zaldavex.voice.message.MixVolumeEvent;
import com.zaldavex.voice.message.MsgHolder;
import com.zaldavex.voice.message.NameCountMessage;
import com.zaldavex.voice.message.NoticeEvent;
import com.zaldavex.voice.message.PositionMessage;
import com.zaldavex.voice.message.SingerNumEvent;
import com.zaldavex.voice.message.SingerNumMessage;
import com.zaldavex.voice.message.TextMessage;
import com.zaldavex.voice.modle.AddVoiceWheatBean;
import com.zaldavex.voice.modle.CustomBecomeBestFriendMsg;
import com.zaldavex.voice.modle.CustomBecomeFriendsMsg;
import com.zaldavex.voice.modle.CustomBecomeNobleMsg;
import com.zaldavex.voice.modle.CustomBestFriendsAllInMsg;
import com.zaldavex.voice.modle.CustomBestFriendsMsg;
import com.zaldavex.voice.modle.CustomCancelRequestLinkMsg;
import com.zaldavex.voice.modle.CustomClearRankMsg;
import com.zaldavex.voice.modle.CustomEmojMsg;
import com.zaldavex.voice.modle.CustomJoinRoomMsg;
import com.zaldavex.voice.modle.CustomKickUserMsg;
import com.zaldavex.voice.modle.CustomManagerOtherMic;
import com.zaldavex.voice.modle.CustomRequestLinkMsg;
import com.zaldavex.voice.modle.CustomRoomClockMsg;
import com.zaldavex.voice.modle.CustomSendGiftMsg;
import com.zaldavex.voice.modle.CustomSendMsg;
import com.zaldavex.voice.modle.CustomSetAdminMsg;
import com.zaldavex.voice.modle.CustomShutUpMsg;
import com.zaldavex.voice.modle.CustomShutUpVoiceMsg;
import com.zaldavex.voice.modle.CustomSysMsg;
import com.zaldavex.voice.modle.CustomUpMic;
import com.zaldavex.voice.modle.CustomUpdateRoomDetail;
import com.zaldavex.voice.modle.CustomWheatStatusMsg;
import com.zaldavex.voice.modle.EvenWheatBean;
import com.zaldavex.voice.modle.HintBean;
import com.zaldavex.voice.modle.LiveRoomInfoBean;
import com.zaldavex.voice.modle.MicManBean;
import com.zaldavex.voice.modle.RandomEmojModel;
import com.zaldavex.voice.modle.RoomGameBean;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.modle.custommsg.CustomMsgAllGift;
import com.zaldavex.voice.modle.custommsg.CustomMsgSingerNum;
import com.zaldavex.voice.modle.custommsg.CustomMsgZaDan;
import com.zaldavex.voice.ui.WebViewActivity;
import com.zaldavex.voice.ui.dialog.EmojDialog;
import com.zaldavex.voice.ui.dialog.MicManagerDialog;
import com.zaldavex.voice.ui.dialog.MsgInputDialog;
import com.zaldavex.voice.ui.dialog.PrivateMsgDialog;
import com.zaldavex.voice.ui.dialog.RankDialogFragment;
import com.zaldavex.voice.ui.dialog.RoomMoreSetDialog;
import com.zaldavex.voice.ui.dialog.VolumSetDialog;
import com.zaldavex.voice.ui.dialog.WaitUpMicDialog;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.ui.helper.NoticeType;
import com.zaldavex.voice.ui.live.audio.CustomMsgFactory;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.ui.live.audio.MusicPlayerManager;
import com.zaldavex.voice.ui.live.audio.RtcManager;
import com.zaldavex.voice.ui.live.view.JoinRoomAnimView;
import com.zaldavex.voice.ui.live.view.LiveRoomMsgView;
import com.zaldavex.voice.ui.live.view.MsgRecylerView;
import com.zaldavex.voice.ui.live.view.VoiceRoomSvgaView;
import com.zaldavex.voice.user.RoomCache;
import com.zaldavex.voice.util.ImLoginHelper;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ConnectionMonitor;
import com.zaldavex.voice.utils.GroupUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.zaldavex.voice.utils.im.ImMessageSender;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.RequestConfig;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomActivity extends BaseLiveRoomActivity implements GiftPanelView.DoSendGiftListen, RoomActionCallback, LiveRoomCenterView.OnRoomEventListener, ConnectionMonitor.Listener {


    /**
     * Instance field used as the log tag throughout the class.
     */
    private String TAG = "LiveRoomActivity";
    /**
     * True only when the intent's room id equals the id already held by RoomCache; set once in
     * initListeners.
     */
    public boolean isInRoom = false;

    @BindView(R.id.iv_bg_img)
    ImageView mIvBgImgView;
    @BindView(R.id.live_header)
    LiveRoomHeaderView mLiveRoomHeaderView;
    @BindView(R.id.svga_view)
    VoiceRoomSvgaView mVoiceSvgaView;
    @BindView(R.id.rv_game)
    XBanner rv_game;
    @BindView(R.id.center)
    LiveRoomCenterView mLiveRoomCenterView;
    @BindView(R.id.view_live_room_msg)
    LiveRoomMsgView mViewLiveRoomMsg;
    @BindView(R.id.more_mkf)
    ImageView mIvMoreMKF;
    @BindView(R.id.msg_recy)
    MsgRecylerView mMsgListView;
    @BindView(R.id.ll_loading)
    View mLlLoadingView;
    @BindView(R.id.rl_bg_view)
    View mRlBgView;
    @BindView(R.id.manger_num)
    TextView mTvMangeNum;
    @BindView(R.id.msg_size)
    TextView mTvMsgSize;
    @BindView(R.id.msg_hint)
    View mMsgHintView;
    @BindView(R.id.rl_man)
    View mRlManView;

    /**
     * Room id passed to most API calls: starts as the intent id, is replaced by the server's voice
     * id after a successful load, and is set to null by exitRoom.
     */
    private String currentRoomId;
    /**
     * Set in refreshRoomInfo by comparing the room owner id with the logged-in user id;
     * refreshAdminCount reads it together with the admin flag.
     */
    private boolean isOwner;
    /**
     * Noble data of the local user that onNoticeShown attaches to outgoing chat text;
     * refreshRoomState, reloadRoomInfo and handleBecomeNoble clear it and refill it, so entries
     * never pile up.
     */
    private List<String> privilegeIds = new ArrayList<>();
    private String intentRoomId;
    private String isNoble;
    private String nobleImg;

    /**
     * Count of new chat messages that arrived while the list was not auto-scrolling; onEvent
     * resets it to 0 once auto-scroll is on again.
     */
    private int unreadMsgCount = 0;
    private BaseGiftViewDialog giftDialog;
    /**
     * Password from the intent extras; loadRoom copies it into savedPwd, and admin-change events
     * pass savedPwd to reloadRoomInfo.
     */
    private String roomPwd;
    private String savedPwd;
    /**
     * Either a new LiveRoomState or the listener cached by RoomCache when re-entering the same
     * room; onDestroy sets it to null, and addMessage guards against that.
     */
    private LiveRoomState roomData;
    private LiveRoomInfoBean roomInfo;
    /**
     * Last playback volume chosen through onSeatLocked, 50 until then; showVolumeDialog opens its
     * dialog at this value.
     */
    private int volume = 50;
    private List<RoomGameBean.GameBean> gameList = new ArrayList<>();

    @Override
    protected int getLayoutId() {

        return R.layout.activity_voice_live;
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads the intent, picks the room state and starts the views that live for the whole screen;
     * the matching stops are in onDestroy.
     */
    @Override
    protected void initListeners() {
        super.initListeners();

        // Keeps the screen awake while the room is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Makes the status bar translucent and pads the root view so its content starts below the
        // bar.
        QMUIStatusBarHelper.translucent(this);
        ViewUtils.setTranslucentStatusBarPadding(mRlBgView);
        roomPwd = getIntent().getStringExtra("VOICE_ROOM_PWD");
        intentRoomId = getIntent().getStringExtra("VOICE_ROOM_ID");
        // The cached room id decides whether state is reused. Example: intent "123" and cache
        // "123" reuse the cached listener, so earlier messages survive. Intent "123" and cache
        // "456" call quitLiveRoom and keep the fresh state. An empty intent id keeps the fresh
        // state.
        String roomId = RoomCache.getInstance().getRoomId();
        roomData = new LiveRoomState();
        if (!TextUtils.isEmpty(intentRoomId)) {
            if (intentRoomId.equals(roomId)) {
                isInRoom = true;
                roomData = RoomCache.getInstance().getListener();
            } else {
                isInRoom = false;
                quitLiveRoom();
            }
        } else {
            isInRoom = false;
        }
        // The full room screen is now showing, so the floating window is dismissed.
        FloatingWindowManager.getInstance().dismiss();
        // Registers the private message view on the bus; onDestroy unregisters it.
        mViewLiveRoomMsg.registerBus();
        mIvBgImgView.setVisibility(View.VISIBLE);
        mLiveRoomHeaderView.setListner(headerListener);
        // Starts the SVGA player, the gift item scheduler and the join animation; onDestroy clears
        // or stops each of them.
        mVoiceSvgaView.start();
        giftItemView.startScheduler();
        joinRoomAnimView.startAnim();
        // Registers this activity for connection changes through the ConnectionMonitor.Listener
        // interface it implements.
        ConnectionMonitor.getInstance().addListener(this);
        initGameBanner();

    }

    /**
     * 游戏轮播图
     */
    private void initGameBanner() {

        rv_game.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                ImageView xbanner_view = view.findViewById(R.id.custom_imageview_layout);
                // The cast holds because showGameBanner fills the banner with
                // RoomGameBean.GameBean items.
                RoomGameBean.GameBean gameBean = (RoomGameBean.GameBean) model;
                AppUtils.loadLauncherImage(LiveRoomActivity.this, gameBean.getImg(), xbanner_view);
            }
        });
    }

    @Override
    protected void initView() {
        loadRoom();
    }

    @Override
    protected void initEvents() {

    }

    /**
     * A null intent id becomes "" so the later TextUtils and equals checks never hit null.
     * Re-entering the cached room reloads its info quietly and keeps its messages. Any other room
     * clears the messages and goes through loadRoomFromServer, which shows a loading dialog and
     * announces the join.
     */
    private void loadRoom() {
        if (intentRoomId == null) {
            intentRoomId = "";
        }

        savedPwd = roomPwd;
        if (!TextUtils.isEmpty(intentRoomId) && intentRoomId.equals(RoomCache.getInstance().getRoomId())) {
            currentRoomId = intentRoomId;
            reloadRoomInfo(roomPwd);
        } else {
            currentRoomId = intentRoomId;
            roomData.clearMessages();
            loadRoomFromServer(roomPwd);
        }

        // The game list is fetched on its own, whichever branch ran and whatever its result.
        loadGameList();

    }

    /**
     * Anonymous JsonCallback classes return this from getContextToJson, because inside them "this"
     * would be the callback.
     */
    protected Context getActivityContext() {
        return this;
    }

    /**
     * Makes sure the user is logged in to IM and then joins the room group. roomInfo must already
     * be set, since it is read before any check.
     */
    public void initTopBar() {
        String loginUser = TIMManager.getInstance().getLoginUser();
        LogUtils.i("initIM: " + loginUser);
        //申请加入imsdk 群
        if (roomInfo.getVoice() == null) {
            return;
        }
        // An empty login user means IM is not logged in. The code logs in with the stored id and
        // user sig, then joins the global group and the room group. On a login error it only logs,
        // so the room group is not joined.
        if (TextUtils.isEmpty(loginUser)) {
            ImLoginHelper.login(SaveData.getInstance().getId(), SaveData.getInstance().getUserSig(), new TIMCallBack() {
                @Override
                public void onSuccess() {//登录
                    Log.e("直播聊天", "success");
                    LoginUtils.joinGlobalGroup();
                    joinImGroup();
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("直播聊天", "applyJoinGroup err code = " + i + ", desc = " + s);
                }


            });
        } else {
            joinImGroup();
        }
    }

    /**
     * 刷新房间
     */
    private void refreshRoomState() {
        initTopBar();
        RtcManager.joinChannel(roomInfo.getVoice().getId());

        onCountChanged(roomData.getVoiceReverb());
        onLoadingChanged(roomData.isEarSet());
        //同步麦克风开关状态
        setMuted(roomData.isMuted());
        mIvMoreMKF.setImageResource(roomData.isMuted() ? R.mipmap.more_mkoff : R.mipmap.more_mkf);

        // Chooses the RTC client role: 1 when the user is the MC or already holds a seat, 2
        // otherwise. Joining or leaving seats later switches between these same two values.
        boolean onMic = roomData.getRoomInfo().isOnMic(SaveData.getInstance().getId());
        if (!roomInfo.isMC() && !onMic) {
            RtcManager.setClientRole(2);
        } else {
            RtcManager.setClientRole(1);
        }
        // Copies the noble data from the fresh room info so outgoing chat carries the current
        // values.
        isNoble = roomInfo.getIs_noble();
        nobleImg = roomInfo.getNoble_img();
        privilegeIds.clear();
        privilegeIds.addAll(roomInfo.getPrivilege_id());

    }


    /**
     * Mutes or unmutes local audio, posts a volume event for this user's numeric id with 0 when
     * muted and 1 when not, and stores the flag as "muteMe" in the "voice" preferences.
     */
    public void setMuted(boolean muted) {//点击声音设置

        RtcManager.muteLocalAudio(muted);
        VolumeView.postVolumeEvent(NumberUtils.toInt((Object) SaveData.getInstance().getId()), muted ? 0 : 1);
        SPUtils.getInstance("voice").put("muteMe", muted);
    }

    /**
     * Applies the reverb preset and stores it under "getVoiceRever" so refreshRoomState can apply
     * it again.
     */
    @Override
    public void onCountChanged(int count) {//设置混响

        RtcManager.setVoiceReverbPreset(count);
        SPUtils.getInstance("voice").put("getVoiceRever", count);
    }

    /**
     * Turns in-ear monitoring on or off at a fixed volume of 80 and stores the choice under
     * "ear_set".
     */
    @Override
    public void onLoadingChanged(boolean checked) {//耳返开关

        RtcManager.setInEarMonitoring(checked);
        RtcManager.setInEarMonitoringVolume(80);
        SPUtils.getInstance("voice").put("ear_set", checked);
    }

    /**
     * Sets playback volume and keeps the value in the volume field for the next volume dialog.
     */
    @Override
    public void onSeatLocked(int volum) {//设置音量

        RtcManager.adjustPlaybackSignalVolume(volum);
        volume = volum;
    }


    /**
     * The index must lie inside the room's wheat_type list; it maps a seat position to its wheat
     * id. Leaving needs both bShow false and a seat held by this user. Otherwise, including bShow
     * false for a user with no seat, an up-mic request is made.
     */
    @Override
    public void onSeatToggled(boolean bShow, int index) {//上麦下麦

        EvenWheatBean bean = roomInfo.findMe();
        String wheat_id = roomInfo.getVoice().getWheat_type().get(index).getWheat_id();
        if (!bShow && bean != null) {//下麦

            Log.i(TAG, "下麦onSuccess: ");
            // Mute, role 2 and the local leave message all take effect before the server call,
            // whose result is only logged.
            SPUtils.getInstance("voice").put("muteMe", true);
            RtcManager.setClientRole(2);
            sendMessage(CustomMsgFactory.createUpMicMsg(false, wheat_id, ""));
            leaveMicByServer(bean, wheat_id);
        } else {
            upMicByServer(wheat_id);
        }
    }

    /**
     * The received string is used directly as the wheat id for the up-mic application.
     */
    @Override
    public void onMessageReceived(String mes) {//申请上麦

        requestUpMic(mes);
    }

    @Override
    public void initComponents() {//取消上麦申请

        cancelUpMicRequest();
    }

    /**
     * Changing seats is an up-mic application for the seat at the given index.
     */
    @Override
    public void onMicIndexChanged(int index) {//更换麦序

        requestUpMic(roomInfo.getVoice().getWheat_type().get(index).getWheat_id());
    }

    @Override
    public void onSeatUpdated(int index, String status) {//更改麦序状态
        setWheatStatus(status, roomInfo.getVoice().getWheat_type().get(index).getWheat_id());
    }

    /**
     * A list item's location is 1-based, so location "3" maps to wheat_type index 2. parseInt
     * throws on a non-numeric location. A bare UserModel built from the item is broadcast with no
     * server call.
     */
    @Override
    public void onMicListUpdated(boolean micMode, MicManBean.ListBean item, String pwd) {

        String wheat_id = roomInfo.getVoice().getWheat_type().get(Integer.parseInt(item.getLocation()) - 1).getWheat_id();
        UserModel userModel = new UserModel();
        userModel.setId(item.getUser_id());
        userModel.setUser_nickname(item.getUser_nickname());
        userModel.setAvatar(item.getAvatar());
        sendMessage(CustomMsgFactory.createManagerOtherMicMsg(micMode, wheat_id, userModel, pwd));
    }

    @Override
    public void onUserActionDone(boolean micMode, String wheatId, UserModel user, String pwd) {
        sendMessage(CustomMsgFactory.createManagerOtherMicMsg(micMode, wheatId, user, pwd));
    }

    /**
     * Admin action on another user. For t true the user goes to the first empty seat; if none is
     * free a "seats full" toast is shown and no request is made. For t false the seat is looked up
     * by user id, and a user with no seat is ignored. The same wheat id serves as both server id
     * and message tag.
     */
    @Override
    public void onUserResult(boolean t, UserModel item) {
        if (t) {//上麦
            String wheat_id = roomInfo.getEmptWheatId();
            if (TextUtils.isEmpty(wheat_id)) {
                ToastUtils.showShort("座位已满");
            } else {
                upMicAsAdmin(t, item, wheat_id, wheat_id);
            }
        } else {//下麦
            String wheat_id = roomInfo.getWidForUid(item.getUser_id());
            if (wheat_id == null) {
                return;
            }
            downMicAsAdmin(t, item, wheat_id, wheat_id);
        }
    }

    @Override
    public void onRoomClosed(String userId) {//踢出房间
        kickOutUser(userId);
    }

    /**
     * Only broadcasts the shut-up message; no server call is made here.
     */
    @Override
    public void onRequestFinished(boolean bShow, String pwd) {
        sendMessage(CustomMsgFactory.createShutUpMsg(pwd, bShow));
    }

    @Override
    public void onFollowResult(boolean isAdmin, String userId) {
        setAdminByServer(isAdmin, userId);
    }

    /**
     * For isEmoj true, uId is sent as a game id. Otherwise emoji sends are spaced 5000 ms apart.
     * Example: last send at 10000 and now 13000 gives a gap of 3000, so it is refused; at 15000
     * the gap is 5000 and it is allowed. The timestamp is stored before the seat check, so a
     * refused off-seat attempt also starts the wait. emojDialog must already exist from
     * showEmojDialog.
     */
    @Override
    public void onRequestDetailed(boolean isEmoj, String uId, String pwd) {
        if (isEmoj) {
            sendRoomGameResult(uId);
        } else {
            if (lastGiftSentTime != 0 && (System.currentTimeMillis() - lastGiftSentTime) < 5000) {
                ToastUtils.showLong("发送太快了！");
                return;
            }
            lastGiftSentTime = System.currentTimeMillis();
            emojDialog.hide();
            sendEmojIfOnMic(uId, pwd);
        }
    }

    /**
     * 发送房间游戏结果
     */
    private void sendRoomGameResult(final String gameId) {
        if (roomInfo.findMe() == null) {
            ToastUtils.showLong("上麦后才可以发送表情！");
            return;
        }
        Api.sendRoomGameResult(gameId, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                Gson gson = new Gson();
                RoomGameResultJson resultJson = gson.fromJson(s, RoomGameResultJson.class);
                if (resultJson.getCode() == 1) {
                    //请求成功
                    GameInfoBean gameInfoBean = resultJson.getData();
                    sendMessage(CustomMsgFactory.createSingerNumMsg(gameId, gameInfoBean));
                } else {
                    ToastUtils.showShort(resultJson.getMsg());
                }
            }
        });
    }

    /**
     * A new rank dialog is built on each onNotified call and replaces this reference.
     */
    private RankDialogFragment rankDialog;
    private EmojDialog emojDialog;
    /**
     * Time in ms of the last emoji send accepted by the throttle in onRequestDetailed; 0 until the
     * first one.
     */
    private long lastGiftSentTime;
    @BindView(R.id.gift_item_first)
    VoiceGiftItemView giftItemView;
    @BindView(R.id.join_anim)
    JoinRoomAnimView joinRoomAnimView;


    /**
     * Chat text goes out with the user's noble flag, image and privilege ids so receivers can
     * style it.
     */
    @Override
    public void onNoticeShown(String text) {
        sendMessage(CustomMsgFactory.createSendMsg(text, isNoble, nobleImg, privilegeIds));
    }

    @Override
    public void onSendNotice(String text) {
        sendMessage(CustomMsgFactory.createRoomMsg(text));
    }

    /**
     * Owners and admins open the rank dialog with management rights; the flag comes from
     * roomData's info, not the roomInfo field.
     */
    @Override
    public void onNotified(String uid, String pwd) {
        boolean isManger = roomData.getRoomInfo().isMC() || roomData.getRoomInfo().getUser().getIs_admin_b();
        rankDialog = null;
        rankDialog = new RankDialogFragment(isManger, uid, currentRoomId, pwd, roomData, this);
        rankDialog.show(getSupportFragmentManager(), "userRankListDialog");
    }

    /**
     * After a successful join, the room owner checks seat location 1. If a user is found there, a
     * manage-other-mic message with false is broadcast for that user's seat. No server call is
     * made for this.
     */
    private void joinImGroup() {
        TIMGroupManager.getInstance().applyJoinGroup(roomInfo.getVoice().getGroup_id(),
                "some reason", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("直播聊天", "applyJoinGroup err code = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("直播聊天", "applyJoinGroup success" + roomInfo.getVoice().getGroup_id());
                        if (roomInfo.isMC()) {
                            //是自己房间 坑位纠正
                            EvenWheatBean locationUser = roomInfo.getLocationUser(1);
                            if (locationUser != null) {
                                Log.i(TAG, "麦序冲突");
                                UserModel model = new UserModel();
                                model.setId(locationUser.getUser_id());
                                sendMessage(CustomMsgFactory.createManagerOtherMicMsg(false, roomInfo.getWidForUid(locationUser.getUser_id()), model, ""));
                            }
                        }

                    }
                });
    }

    /**
     * Leaves the room locally and on the server. RoomCache and the RTC channel are cleared first.
     * A seated user who is not the owner is then taken off the seat on the server and by
     * broadcast. quitRoomApi receives currentRoomId as an argument before the field is set to
     * null, and the leave message still uses roomInfo's group id.
     */
    private void exitRoom() {
        RoomCache.getInstance().clearRoom();
        RtcManager.leaveChannel();
        //不是房主且在麦上时先下麦
        if (roomInfo.findMe() != null && !roomData.getRoomInfo().getVoice().getUser_id().equals(SaveData.getInstance().getId())) {
            leaveMicByServer(roomInfo.findMe(), roomInfo.getMeWid());
            sendMessage(CustomMsgFactory.createUpMicMsg(false, roomInfo.getMeWid(), ""));
        }
        roomData.clearMessages();
        quitRoomApi();
        sendMessage(CustomMsgFactory.createJoinRoomMsg(false));
        currentRoomId = null;
        MusicPlayerManager.getInstance().release();
    }

    /**
     * Posts to the default EventBus. Subscribers in this class use ThreadMode.MAIN, so they run on
     * the main thread.
     */
    private void postUiEvent(Object event) {
        Log.i(TAG, "sendUIEvent: " + event);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * The first argument goes into the random-emoji request; the second is the fallback URL used
     * if that request yields none.
     */
    private void sendEmojIfOnMic(String pwd, String gifUrl) {
        if (roomInfo.findMe() == null) {
            ToastUtils.showLong("上麦后才可以发送表情！");
            return;
        }
        fetchRandomEmoj(pwd, gifUrl);
    }

    /**
     * Messages with an empty svga value are dropped, so only animated gifts reach the SVGA player.
     */
    public void showGiftSvga(CustomSendGiftMsg msg) {//显示礼物SVGA
        if (!TextUtils.isEmpty(msg.getSvga())) {
            mVoiceSvgaView.addGift(msg);
        }
    }


    /**
     * ButterKnife binds every listed id to this handler; an id with no case below, such as
     * manger_num, does nothing here.
     */
    @OnClick({R.id.click_gif, R.id.click_emoj,
            R.id.click_msg, R.id.more_mkf, R.id.manger_num,
            R.id.pos_manager, R.id.view_live_room_msg, R.id.more_sy,
            R.id.click_more
            , R.id.msg_hint, R.id.live_center_noble_iv, 2131297598})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.click_gif:
                // The gift button defaults the recipient to the room owner.
                showGiftDialog(roomInfo.getVoice().getUser_id());
                break;
            case R.id.click_emoj:
                showEmojDialog();
                break;
            case R.id.more_sy:
                showVolumeDialog();
                break;
            case R.id.click_more:
                showMoreSetDialog();
                break;
            case R.id.msg_hint:
                hideMsgHint();
                break;
            case R.id.pos_manager:
                showMicManager();
                break;
            case R.id.click_msg:
                showMsgInput();
                break;
            case R.id.more_mkf:
                toggleMicClosed();
                break;
            case R.id.view_live_room_msg://查看私信
                PrivateMsgDialog msgDialog = new PrivateMsgDialog();
                msgDialog.show(getSupportFragmentManager(), "private_msg");
                break;
            case R.id.live_center_noble_iv://贵族中心
                // The noble center page gets the room's voice id appended as a "vid" query value.
                WebViewActivity.start(this, true,
                        "贵族中心", ConfigModel.getInitData().getApp_h5().getNoble_url() + "?vid=" + roomData.getRoomInfo().getVoice().getId());
                break;
        }
    }

    private void showVolumeDialog() {

        Log.e("设置音量3", "" + volume);

        // The dialog starts at the volume last set through onSeatLocked.
        new VolumSetDialog(this, volume).setup(this);
    }

    /**
     * Built once and reused; roomData and this callback are passed again on every show.
     */
    private void showEmojDialog() {
        if (emojDialog == null) {
            emojDialog = new EmojDialog(this);
        }
        emojDialog.show(roomData, this);
    }

    /**
     * Scrolling to the bottom lets onEvent treat the list as auto-scrolling again, which resets
     * the unread count on the next message.
     */
    private void hideMsgHint() {
        mMsgListView.scrollToBottom();
        ViewUtils.setVisibleAnimated(mMsgHintView, false);
    }

    /**
     * Owners and admins get the seat manager dialog; other users get the waiting-for-seat dialog.
     */
    private void showMicManager() {
        if (roomData.getRoomInfo().isMC() || roomData.getRoomInfo().getUser().getIs_admin_b()) {
            new MicManagerDialog(this).show(roomData, this);
        } else {
            new WaitUpMicDialog(this).show(roomData, this);
        }
    }


    private void showMsgInput() {//显示相应消息框

        new MsgInputDialog(this, roomData, this).onShow();
    }

    /**
     * The server is asked first. The local mute flag is flipped only on a success response, and
     * the icon is then chosen from roomData.isMuted.
     */
    private void toggleMicClosed() {//切换麦克开关

        Api.closeMic(roomData.getRoomInfo().getVoice().getId(), SaveData.getInstance().getId(), new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HintBean bean = JSON.parseObject(s, HintBean.class);
                if (bean.isOk()) {
                    setMuted(!roomData.isMuted());
                    mIvMoreMKF.setImageResource(roomData.isMuted() ? R.mipmap.more_mkoff : R.mipmap.more_mkf);
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }

    /**
     * The dialog's close action runs closeMoreSetDialog with the same dialog instance.
     */
    private void showMoreSetDialog() {//弹出更多按钮提示
        RoomMoreSetDialog dialog = new RoomMoreSetDialog(this);
        dialog.show(this, roomData, () -> closeMoreSetDialog(dialog));
    }

    /**
     * The MC only hides the dialog. Anyone else leaves the room, returns result code 200 and
     * finishes.
     */
    private void closeMoreSetDialog(RoomMoreSetDialog dialog) {
        if (roomData.getRoomInfo().isMC()) {
            dialog.hide();
        } else {
            exitRoom();
            setResult(200, null);
            finish();
        }
    }

    /**
     * Back is handed to onBackPressed; a confirmed exit leaves the room and returns result code
     * 100.
     */
    private LiveRoomHeaderView.RoomHeaderListener headerListener = new LiveRoomHeaderView.RoomHeaderListener() {
        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onExitConfirmed() {
            exitRoom();
            setResult(100, null);
            finish();
        }
    };

    @Override
    public void onWarning(String msg) {
        ChatLauncher.startChat(this, msg);
    }

    @Override
    public void onSendGiftTo(String uid) {
        showGiftDialog(uid);
    }


    /**
     * Builds a new dialog on each call and registers this activity as the send listener, so
     * onSuccess can dismiss it.
     */
    private void showGiftDialog(String userId) {//显示礼物弹窗 userId 送礼对象

        giftDialog = new BaseGiftViewDialog(this, roomInfo.getVoice().getId());
        giftDialog.setDoSendGiftListen(this);
        giftDialog.setToUserId(userId, roomInfo.getVoice().getId(), SaveData.getInstance().getId());
        giftDialog.show();
    }


    //设置/取消房间管理员
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRoomAdminEvent(NameCountMessage message) {
        reloadRoomInfo(savedPwd);
        if (message.getCount() == 1) {//被设置为管理员
            if (roomInfo.isMe(message.getName())) {
                ToastUtils.showShort("您已经被房主设置为管理员");
                postUiEvent(NoticeType.NOTIFY);
            }
        } else if (message.getCount() == 0) {
            if (roomInfo.isMe(message.getName())) {
                ToastUtils.showShort("您已经被取消管理员权限");
                postUiEvent(NoticeType.NOTIFY);
            }
        }
    }

    //房主是否关注
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(PositionMessage message) {
        if (message.getPosition() == 0)
            mLiveRoomHeaderView.header_follow.setVisibility(View.VISIBLE);
        else
            mLiveRoomHeaderView.header_follow.setVisibility(View.GONE);
    }

    //发送礼物
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGiftEvent(TextMessage message) {
        giftDialog = new BaseGiftViewDialog(this, roomInfo.getVoice().getId());
        giftDialog.show();
        if (!TextUtils.isEmpty(message.getText())) {
            giftDialog.setToUserId(message.getText(), roomInfo.getVoice().getId(), SaveData.getInstance().getId());
        }
    }

    //声音的变化
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVoiceStatus(MixVolumeEvent event) {
        Log.e("onChangeVoiceStatus", "" + event.getUserId());
        for (EvenWheatBean bean : roomInfo.getEven_wheat()) {
            if (event.getUserId() == NumberUtils.toInt((Object) bean.getUser_id())) {
                bean.setVoice_status(event.getVoiceStatus());
                if (NumberUtils.toInt((Object) SaveData.getInstance().getId()) == (event.getUserId())
                        && ((event.getVoiceStatus() == 0) || roomData.isMuted())
                ) {
                    SPUtils.getInstance("voice").put("muteMe", event.getVoiceStatus() == 0);
                    mIvMoreMKF.setImageResource(roomData.isMuted() ? R.mipmap.more_mkoff : R.mipmap.more_mkf);
                }
                mLiveRoomCenterView.updateWheatList(roomData, bean.getLocation());
            }
        }

    }

    /**
     * A message from a group that is neither the current room's group nor the configured global
     * group makes the app quit that group and drop the message. If roomInfo is null or has no
     * group id, the check is skipped and every message is dispatched.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTimNewMessage(MsgHolder holder) {
        String groupId = holder.msgModel.getConversationPeer();
        if (roomInfo != null
                && !TextUtils.isEmpty(roomInfo.getVoice().getGroup_id())
                && !roomInfo.getVoice().getGroup_id().equals(groupId)
                && !groupId.equals(RequestConfig.getConfigObj().getGroupId())) {
            GroupUtils.quitGroup(groupId, null);
            LogUtils.i("quitGroup other room:" + groupId);
            return;
        }

        LogUtils.i("LiveRoomActivity-onRoomTimNewMessage",
                "房间新消息: type = " + holder.msgModel.getCustomMsgType());


        dispatchLiveMsg(holder.msgModel.getCustomMsg());
    }


    @Override
    public void onHeatUpdated(String heat) {//人气

        mLiveRoomCenterView.setHeatData(heat);
    }

    /**
     * Wraps a bare SVGA path in a gift message so it goes through the same SVGA queue; an empty
     * path is dropped by showGiftSvga.
     */
    private void showSvgaOnly(String svga) {
        CustomSendGiftMsg msg = new CustomSendGiftMsg();
        msg.setSvga(svga);
        showGiftSvga(msg);
    }

    private void showGiftSvgaWithText(String svga, String img_key, String text) {
        CustomSendGiftMsg msg = new CustomSendGiftMsg();
        msg.setSvga(svga);
        msg.setText(text);
        msg.setKey(img_key);
        showGiftSvga(msg);
    }

    //房间消息分发
    public void dispatchLiveMsg(CustomMsg customMsg) {

        Log.i(TAG, "onLiveMsg: " + customMsg.getType());
        switch (customMsg.getType()) {
            case 1://送礼物
                handleSendGift((CustomSendGiftMsg) customMsg);
                break;
            case 0://发送消息
                handleSendMsg((CustomSendMsg) customMsg);
                break;


            case 6://房主退出群聊
                handleHostLeave(customMsg);
                break;
            case 5://进房间
                handleJoinRoom(customMsg);
                break;
            case 4://禁言
                handleShutUp(customMsg);
                break;
            case 65://禁止发声
                handleShutUpVoice(customMsg);
                break;
            case 55:
            // Types 55 and 56 both only light the apply entry for owners and admins.
            case 56://申请上麦
                showApplyEntry();
                break;
            case 57://申请别人上麦
                handleMicApplyOther(customMsg);
                break;
            case 59://上麦
                handleUpMic(customMsg);
                break;
            case 62://麦位状态修改
                handleWheatStatus((CustomWheatStatusMsg) customMsg);
                break;

            case 63://踢人
                handleKickUser(customMsg);
                break;
            case 64://设置管理员
                handleSetAdmin(customMsg);
                break;
            case 47://房间名称和图片修改数据
                handleUpdateRoomDetail((CustomUpdateRoomDetail) customMsg);
                break;
            case 60://下麦
                // Type 60 from the room owner is ignored, so the owner's seat is not removed by a
                // voluntary leave.
                if (!roomInfo.getVoice().getUser_id().equals(customMsg.getSender().getUser_id()))
                    handleLeaveMic(customMsg.getSender().getUser_id(), "onMsg: 主动下麦", customMsg.getSender());
                break;
            case 61://下麦 被踢
                // Type 61 names the removed user in the user field rather than the sender.
                handleLeaveMic(customMsg.getUser().getId(), "onMsg: 被迫下麦", customMsg.getUser());
                break;
            case 92://清空排行榜
                handleClearRank((CustomClearRankMsg) customMsg);
                break;
            case 66://表情
                handleEmojMsg(customMsg);
                break;
            case 101:
                handleRoomClock((CustomRoomClockMsg) customMsg);
                break;
            case 93://成为好友
                handleBestFriends((CustomBestFriendsMsg) customMsg);
                break;
            case 94://开通贵族
                handleBecomeNoble((CustomBecomeNobleMsg) customMsg);
                break;
            case 95://至尊守护
                handleBestFriendsAllIn((CustomBestFriendsAllInMsg) customMsg);
                break;
            case 99://成为好友
                handleBecomeFriends((CustomBecomeFriendsMsg) customMsg);
                break;
            case 27: //房间人气
                handleSingerNum((CustomMsgSingerNum) customMsg);
                break;
        }
    }

    /**
     * Only posts the event here. The chat entry is added by onAnimFinishMessage when a
     * SingerNumMessage arrives.
     */
    private void handleSingerNum(CustomMsgSingerNum customMsgSingerNum) {

        postUiEvent(new SingerNumEvent(customMsgSingerNum));
    }

    //房间中刷新SingerNum布局的数量
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnimFinishMessage(SingerNumMessage message) {

        addMessage(message.getSingerNum());
    }

    /**
     * The chat text is taken from the gem info's send message before the entry is added.
     */
    private void handleBecomeFriends(CustomBecomeFriendsMsg beFriendBroadcast) {

        beFriendBroadcast.setText(beFriendBroadcast.getSend_gem_info().getSend_msg());
        addMessage(beFriendBroadcast);
    }

    /**
     * Posts the emoji URL paired with the sender id on the bus for the seat views.
     */
    private void handleEmojMsg(CustomMsg customMsg) {
        CustomEmojMsg customEmojMsg = (CustomEmojMsg) customMsg;
        postUiEvent(new LiveRoomCenterView.StringPair(customEmojMsg.getText(), customMsg.getSender().getUser_id()));
    }

    private void showApplyEntry() {
        if (roomInfo.isMC() || roomInfo.getUser().getIs_admin_b()) {
            postUiEvent(NoticeType.APPLY);
        }
    }

    /**
     * Updates the header avatar and title and loads the new background with Glide.
     */
    private void handleUpdateRoomDetail(CustomUpdateRoomDetail customMsg) {
        mLiveRoomHeaderView.updateHeader(customMsg.getVoice_avatar(), customMsg.getVoice_title());
        Glide.with(this).load(customMsg.getVoice_bg()).into(mIvBgImgView);

    }

    //禁言
    private void handleShutUp(CustomMsg customMsg) {

        CustomShutUpMsg shutUpMsg = (CustomShutUpMsg) customMsg;
        if (roomInfo.isMe(customMsg.getUser().getUser_id()))
            roomInfo.getUser().setIs_kick_out(String.valueOf(shutUpMsg.getIs_kick_out()));
    }

    /**
     * A voice ban aimed at the local user stores the flag as a string and forces local mute.
     */
    private void handleShutUpVoice(CustomMsg customMsg) {
        CustomShutUpVoiceMsg shutUpVoiceMsg = (CustomShutUpVoiceMsg) customMsg;
        if (roomInfo.isMe(customMsg.getUser().getUser_id())) {
            roomInfo.getUser().setIs_ban_voice(String.valueOf(shutUpVoiceMsg.getIs_ban_voice()));
            setMuted(true);
        }
    }

    /**
     * The wheat id must match a known seat; the lookup result is used without a null check.
     * Posting INFO redraws the room through refreshRoomInfo.
     */
    private void handleWheatStatus(CustomWheatStatusMsg customMsg) {
        roomInfo.getWheatBeanForWID(customMsg.getWheat_id()).setType(customMsg.getWheat_type());
        postUiEvent(NoticeType.INFO);
    }

    /**
     * Seats the user named in the message at the location derived from the wheat id, with their
     * gift earnings. When that user is the local user, the role becomes 1 and mute follows the
     * voice ban flag, which is muted only when it equals "1". The cache is saved and INFO redraws
     * the room.
     */
    private void handleMicApplyOther(CustomMsg customMsg) {
        CustomManagerOtherMic customManagerOtherMic = (CustomManagerOtherMic) customMsg;
        int location = roomInfo.getLocationFromWheat_id(customManagerOtherMic.getWheat_id());
        EvenWheatBean bean = new EvenWheatBean(customMsg.getUser().getUser_id(), customMsg.getUser().getUser_nickname(), customMsg.getUser().getAvatar(), location, customManagerOtherMic.getGift_earnings());
        roomInfo.getEven_wheat().add(bean);
        if (customMsg.getUser().getUser_id().equals(SaveData.getInstance().getId())) {
            RtcManager.setClientRole(1);
            setMuted(TextUtils.equals(roomInfo.getUser().getIs_ban_voice(), "1"));
            Log.i(TAG, "onMsg: 可以上麦" + roomInfo.getEven_wheat().size() + new Gson().toJson(bean));
        }
        RoomCache.getInstance().saveRoom(roomInfo, roomData);
        postUiEvent(NoticeType.INFO);
    }

    /**
     * Like the handler for being seated by a manager, but the seated user is the sender. Their
     * headdress is copied, and the local user's mute state is left unchanged.
     */
    private void handleUpMic(CustomMsg customMsg) {
        CustomUpMic customUpMic = (CustomUpMic) customMsg;
        EvenWheatBean bean = new EvenWheatBean(customMsg.getSender().getUser_id(), customMsg.getSender().getUser_nickname(),
                customMsg.getSender().getAvatar(), roomInfo.getLocationFromWheat_id(customUpMic.getWheat_id()), customUpMic.getGift_earnings());
        bean.setHeaddress(customUpMic.getSender().getHeaddress());
        roomInfo.getEven_wheat().add(bean);
        if (customMsg.getSender().getUser_id().equals(SaveData.getInstance().getId())) {
            RtcManager.setClientRole(1);
            Log.i(TAG, "onMsg: 可以上麦" + roomInfo.getEven_wheat().size() + new Gson().toJson(bean));
        }
        RoomCache.getInstance().saveRoom(roomInfo, roomData);
        postUiEvent(NoticeType.INFO);
    }

    /**
     * userId decides whether the local role drops to 2; the seat removed is the one held by
     * sender's user id. Both callers pass the same user in both roles.
     */
    private void handleLeaveMic(String userId, String msg, UserModel sender) {
        if (userId.equals(SaveData.getInstance().getId())) {
            RtcManager.setClientRole(2);
            Log.i(TAG, msg);
        }
        roomInfo.delEvenWheatBeanForUID(sender.getUser_id());
        RoomCache.getInstance().saveRoom(roomInfo, roomData);
        postUiEvent(NoticeType.INFO);
    }

    /**
     * to_user_id is comma-separated: "12,34" resets earnings for 12 and 34. An empty value does
     * nothing.
     */
    private void handleClearRank(CustomClearRankMsg ct) {
        if (TextUtils.isEmpty(ct.getTo_user_id())) return;
        for (String uid : ct.getTo_user_id().split(",")) {
            mLiveRoomCenterView.resetGiftEarnings(uid);
        }

    }

    /**
     * If the local user is kicked, ERR is posted, which finishes the screen, and the room is
     * exited. Another user loses their seat and the online count is refreshed with false, as for a
     * host leave; joins pass true.
     */
    private void handleKickUser(CustomMsg customMsg) {
        CustomKickUserMsg customKickUserMsg = (CustomKickUserMsg) customMsg;
        if (roomInfo.isMe(customKickUserMsg.getUser().getUser_id())) {
            postUiEvent(NoticeType.ERR);
            ToastUtils.showShort("你已被踢出房间");
            exitRoom();
        } else {
            roomInfo.delEvenWheatBeanForUID(customMsg.getUser().getUser_id());
            RoomCache.getInstance().saveRoom(roomInfo, roomData);
            postUiEvent(NoticeType.NOTIFY);
            mLiveRoomHeaderView.refreshOnlineCount(false);
        }

    }

    /**
     * Only owners and admins keep the room lock locally. Status "0" clears the password; any other
     * status is stored as "1" with the message's password.
     */
    private void handleRoomClock(CustomRoomClockMsg customMsg) {

        if (roomData.getRoomInfo().isMC() || roomData.getRoomInfo().getUser().getIs_admin_b()) {
            if (TextUtils.equals(customMsg.getVoice_info().getVoice_status(), "0")) {
                roomData.getRoomInfo().getVoice().setVoice_status("0");
                roomData.getRoomInfo().getVoice().setVoice_psd("");
            } else {
                roomData.getRoomInfo().getVoice().setVoice_status("1");
                roomData.getRoomInfo().getVoice().setVoice_psd(customMsg.getVoice_info().getVoice_psd());
            }
        }

    }

    /**
     * Adds the chat entry and plays the gem SVGA, with the sender's send message as its text.
     */
    private void handleBestFriendsAllIn(CustomBestFriendsAllInMsg customMsg) {
        addMessage(customMsg);

        showGiftSvgaWithText(customMsg.getGem_info().getGem_svga(),
                customMsg.getGem_info().getImg_key(),
                customMsg.getSender().getSend_msg());
    }

    /**
     * Adds the chat entry, plays the noble SVGA, then overwrites the noble fields used for
     * outgoing chat with the values in the message.
     */
    private void handleBecomeNoble(CustomBecomeNobleMsg beNobleBroadcast) {
        CustomBecomeNobleMsg.NobleInfo nobleInfo = beNobleBroadcast.getNobleInfo();
        beNobleBroadcast.setText(nobleInfo.getSend_msg());
        addMessage(beNobleBroadcast);
        Log.e("Noble_svga", nobleInfo.getNoble_svga());
        showSvgaOnly(nobleInfo.getNoble_svga());
        isNoble = nobleInfo.getIs_noble();
        nobleImg = nobleInfo.getNoble_img();
        privilegeIds.clear();
        privilegeIds.addAll(nobleInfo.getPrivilege_id());
    }

    /**
     * The dialog appears only for the targeted user. Prefixing "" turns the target id into a
     * string before comparing it with userId.
     */
    private void handleBestFriends(CustomBestFriendsMsg bfMsg) {
        if (userId.equals("" + bfMsg.getTo_user_id())) {
            String from_name = bfMsg.getSender().getUser_nickname();
            String fid = bfMsg.getFid();
            new BestFriendDialog(
                    getActivityContext(),
                    from_name,
                    fid,
                    bfMsg.getSender().getSend_msg(),
                    currentRoomId
            ).show();
        }
    }

    /**
     * Same flow as onSetRoomAdminEvent, but driven by an IM message: an admin flag of 1 means
     * granted and 0 means revoked.
     */
    private void handleSetAdmin(CustomMsg customMsg) {
        CustomSetAdminMsg customSetAdminMsg = (CustomSetAdminMsg) customMsg;
        reloadRoomInfo(savedPwd);
        if (customSetAdminMsg.getIs_admin() == 1) {//被设置为管理员
            if (roomInfo.isMe(customMsg.getUser().getUser_id())) {
                ToastUtils.showShort("您已经被房主设置为管理员");
                postUiEvent(NoticeType.NOTIFY);
            }
        } else if (customSetAdminMsg.getIs_admin() == 0) {
            if (roomInfo.isMe(customMsg.getUser().getUser_id())) {
                ToastUtils.showShort("您已经被取消管理员权限");
                postUiEvent(NoticeType.NOTIFY);
            }
        }

    }

    /**
     * Posting the message itself makes onLiveRoomEvent play the SVGA and queue the gift item. Then
     * the chat entry is added and the recipient's seat earnings are updated with the room divide
     * info.
     */
    private void handleSendGift(CustomSendGiftMsg customMsg) {

        postUiEvent(customMsg);
        addMessage(customMsg);
        mLiveRoomCenterView.updateGiftEarnings(
                customMsg.getTo_user_id(),
                customMsg.getTotal_ticket(),
                customMsg.getRoom_divide_info()
        );
    }

    private void handleSendMsg(CustomSendMsg customMsg) {
        addMessage(customMsg);
    }

    /**
     * Every type-6 message refreshes the online count; the host-leave flag is set only when the
     * sender is the room owner.
     */
    private void handleHostLeave(CustomMsg customMsg) {
        mLiveRoomHeaderView.refreshOnlineCount(false);
        if (customMsg.getSender().getUser_id().equals(roomData.getRoomInfo().getVoice().getUser_id())) {
            mLiveRoomCenterView.setHostLeave(true);
        }
    }

    /**
     * Posting the message lets onLiveRoomEvent play the join animation. A sender with a car gets a
     * new message with a car-specific text: car type "1", nickname "A" and car "B" give "A乘坐B 驾到"
     * with a plain SVGA; other types put the car name first and pass the image key too. Only other
     * users' joins refresh the online count, and the owner's join clears the host-leave flag.
     */
    private void handleJoinRoom(CustomMsg customMsg) {
        CustomJoinRoomMsg customJoinRoomMsg = (CustomJoinRoomMsg) customMsg;
        postUiEvent(customMsg);
        if (!TextUtils.isEmpty(customJoinRoomMsg.getSender().getCar_name())) {
            CustomJoinRoomMsg msg = new CustomJoinRoomMsg();
            msg.setType(5);
            msg.setSender(customJoinRoomMsg.getSender());
            if ("1".equals(customJoinRoomMsg.getSender().getCar_type())) {
                msg.setText(customJoinRoomMsg.getSender().getUser_nickname() + "乘坐" + customJoinRoomMsg.getSender().getCar_name() + " 驾到");
                showSvgaOnly(customJoinRoomMsg.getSender().getCar_svga());
            } else {
                msg.setText(customJoinRoomMsg.getSender().getCar_name() + customJoinRoomMsg.getSender().getUser_nickname() + " 驾到");
                showGiftSvgaWithText(customJoinRoomMsg.getSender().getCar_svga(), customJoinRoomMsg.getSender().getImg_key(), customJoinRoomMsg.getSender().getCar_name() + customJoinRoomMsg.getSender().getUser_nickname() + " 驾到");
            }
            addMessage(msg);
        } else {
            customJoinRoomMsg.setText(customJoinRoomMsg.getSender().getUser_nickname() + "加入房间");
            addMessage(customJoinRoomMsg);
        }

        if (!customMsg.getSender().getUser_id().equals(SaveData.getInstance().getId())) {
            mLiveRoomHeaderView.refreshOnlineCount(true);
        }
        // roomData's info may still be null during the first load, hence the check.
        if (roomData.getRoomInfo() != null && customMsg.getSender().getUser_id().equals(roomData.getRoomInfo().getVoice().getUser_id())) {
            mLiveRoomCenterView.setHostLeave(false);
        }
    }

    /**
     * Global notices are ignored while logged out. Types 90, 888, 999 and 777 each have a handler;
     * any other type is ignored.
     */
    @Override
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAllNotifyMessageEvent(CustomMsgHolder holder) {
        if (AppUtils.isNotLoggedIn()) return;
        Log.i(TAG, "onGlobalMsg: " + holder.customMsg.getType());
        switch (holder.customMsg.getType()) {
            case 90:
                handleGlobalBroadcast(holder);
                break;
            case 888:
                handleBestFriendBroadcast(holder);
                break;
            case 999:
                handleNobleBroadcast(holder);
                break;
            case 777:
                handleAllChannelGift(holder);
                break;
        }

    }

    private void handleAllChannelGift(CustomMsgHolder holder) {
        CustomMsgAllGift customMsg = (CustomMsgAllGift) holder.customMsg;
        view_all_gift_danmu.addGift(customMsg);
    }

    /**
     * Copies the gem message into the sender and keeps it in finalMsgText before the banner
     * rewrites it. Example: send_msg2 "X", nicknames "A" and "B" and message "Y" give "XA 和 BY".
     * Both the banner and the type-99 chat entry depend on the all-channel flag of the object from
     * createZaDan. is_public "1" gives a request type of 1; any other value gives 0.
     */
    private void handleBestFriendBroadcast(CustomMsgHolder holder) {
        CustomBecomeBestFriendMsg t = (CustomBecomeBestFriendMsg) holder.customMsg;
        t.getSender().setSend_msg(t.getSend_gem_info().getSend_msg());
        String finalMsgText = t.getSender().getSend_msg();
        int request_type = ("1".equals(t.getIs_public())) ? 1 : 0;
        CustomMsgZaDan zaDan = createZaDan(request_type, 1, 1);
        zaDan.setSender(t.getSender());
        if (zaDan.getIs_all_channel() == 1) {
            zaDan.getSender().setSend_msg(t.getSend_gem_info().getSend_msg2() + t.getSender().getUser_nickname() + " 和 " + t.getSender().getTo_user_nickname() + zaDan.getSender().getSend_msg());
            zaDanView.addZaDan(zaDan);
        }
        if (zaDan.getIs_all_channel() == 1) {
            CustomBecomeFriendsMsg customSysMsg = new CustomBecomeFriendsMsg();
            customSysMsg.setText(finalMsgText);
            customSysMsg.setSender(t.getSender());
            customSysMsg.setSend_gem_info(t.getSend_gem_info());
            customSysMsg.setType(99);
            addMessage(customSysMsg);
        }
        Log.e(TAG, t.toString());
    }

    /**
     * The banner text is the nickname followed by the noble message. A type-94 chat entry is added
     * only when is_public_msg is 1, and the SVGA plays only when is_public_svga is 1.
     */
    private void handleNobleBroadcast(CustomMsgHolder holder) {
        CustomBecomeNobleMsg t = (CustomBecomeNobleMsg) holder.customMsg;
        t.getSender().setSend_msg(t.getNobleInfo().getSend_msg());
        String finalMsgText = t.getSender().getSend_msg();
        CustomMsgZaDan zaDan = createZaDan(1, 1, 1);
        zaDan.setSender(t.getSender());
        if (zaDan.getIs_all_channel() == 1) {
            zaDan.getSender().setSend_msg(zaDan.getSender().getUser_nickname() + zaDan.getSender().getSend_msg());
            zaDanView.addZaDan(zaDan);
        }
        if (t.getIs_public_msg() == 1) {
            CustomSysMsg customSysMsg = new CustomSysMsg();
            customSysMsg.setText(finalMsgText);
            customSysMsg.setSender(t.getSender());
            customSysMsg.setType(94);
            addMessage(customSysMsg);
        }
        if (t.getIs_public_svga() == 1) {
            showGiftSvgaWithText(t.getNobleInfo().getNoble_svga(), t.getNobleInfo().getImg_key(), t.getNobleInfo().getSend_msg());
        }

    }

    /**
     * The banner needs is_all_channel equal to 1. A chat entry needs is_male_screen equal to 1;
     * its text is "x" plus the sender's sum, so a sum of 5 shows "x5".
     */
    private void handleGlobalBroadcast(CustomMsgHolder holder) {
        CustomMsgZaDan t = (CustomMsgZaDan) holder.customMsg;
        if (t.getIs_all_channel() == 1) {
            zaDanView.addZaDan(t);
        }
        if (t.getIs_male_screen() == 1) {
            CustomSysMsg customSysMsg = new CustomSysMsg();
            customSysMsg.setSender(t.getSender());
            customSysMsg.setType(90);
            customSysMsg.setText("x" + t.getSender().getSum());
            addMessage(customSysMsg);
        }

    }

    /**
     * Receives the messages that handleSendGift and handleJoinRoom post: type 1 plays the gift
     * SVGA and queues the gift item, and type 5 adds the sender to the join animation.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomEvent(CustomMsg customMsg) {
        switch (customMsg.getType()) {
            case 1:
                CustomSendGiftMsg sgm = ((CustomSendGiftMsg) customMsg);
                showGiftSvga(sgm);
                giftItemView.enqueueGift(sgm);
                break;
            case 5:
                joinRoomAnimView.addUser(customMsg.getSender());
                break;
        }
    }

    /**
     * NOTIFY_MSG rebinds the list. When it auto-scrolls, the count resets and the hint hides;
     * otherwise the count grows and is shown, so 3 reads "3条新消息". INFO redraws the room, APPLY
     * refreshes the apply badge, and ERR finishes the screen.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeType type) {
        Log.i("直播间", "onEvent: " + type.name());
        switch (type) {
            case NOTIFY_MSG://消息
                mMsgListView.bindRoom(roomData, this);
                if (mMsgListView.autoScroll) {
                    unreadMsgCount = 0;
                    ViewUtils.setVisibleAnimated(mMsgHintView, false);
                } else {
                    unreadMsgCount += 1;
                    mTvMsgSize.setText(unreadMsgCount + "条新消息");
                    ViewUtils.setVisibleAnimated(mMsgHintView, true);
                }
                break;
            case INFO://房间信息
                refreshRoomInfo();
                break;
            case APPLY: //申请上麦
                refreshAdminCount();
                break;
            case ERR:
                finish();
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseRoomThread(NoticeEvent event) {
        //收到关闭房间提醒
        finish();
    }

    /**
     * Local dispatch comes first so the sender's own screen updates at once, then the message goes
     * to the room's IM group. roomInfo and its voice data must be set.
     */
    public void sendMessage(CustomMsg msg) {
        dispatchLiveMsg(msg);
        ImMessageSender.sendGroupMessage(msg, roomInfo.getVoice().getGroup_id());
    }

    /**
     * roomData is null after onDestroy, so the add is skipped then, but NOTIFY_MSG is still
     * posted.
     */
    private void addMessage(CustomMsg message) {
        if (roomData != null) {
            roomData.addMessage(message);
        }
        postUiEvent(NoticeType.NOTIFY_MSG);
    }

    /**
     * Leaves the room's IM group if room info was loaded, unregisters the bus listeners of the
     * child views, stops the animations, drops roomData and cancels the header's requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (roomInfo != null && roomInfo.getVoice() != null) {
            GroupUtils.quitGroup(roomInfo.getVoice().getGroup_id(), null);
        }
        mViewLiveRoomMsg.unregisterBus();

        if (mVoiceSvgaView != null) {
            mVoiceSvgaView.clear();
        }
        if (giftItemView != null)
            giftItemView.clearViews();

        if (joinRoomAnimView != null)
            joinRoomAnimView.stopAnim();
        roomData = null;
        mLiveRoomHeaderView.cancelRequests();
        mLiveRoomCenterView.unregisterBus();
    }

    /**
     * Seats another user through voice_up. On success a manage-other-mic message is broadcast with
     * the gift earnings from the response as its last argument. Network errors ask the user to
     * retry.
     */
    private void upMicAsAdmin(boolean bShow, UserModel item, String wheat_id, String wheat_tag) {
        Api.voice_up(roomData.getRoomInfo().getVoice().getId(), wheat_id, item.getUser_id(), new JsonCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("请重试");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "管理别人上下麦: " + s);
                Gson g = new Gson();
                AddVoiceWheatBean bean = g.fromJson(s, AddVoiceWheatBean.class);
                if (bean.isOk()) {
                    ToastUtils.showShort("抱人上麦成功");
                    UserModel userModel = new UserModel();
                    userModel.setId(item.getUser_id());
                    sendMessage(CustomMsgFactory.createManagerOtherMicMsg(bShow, wheat_tag, userModel, bean.getGift_earnings()));
                } else {
                    ToastUtils.showShort("抱人上麦失败");
                }
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }

    /**
     * Removes another user from a seat through agreeMic with false. The broadcast on success is
     * built the same way as in upMicAsAdmin.
     */
    private void downMicAsAdmin(boolean bShow, UserModel item, String wheatId, String wheat_tag) {
        Api.agreeMic(roomData.getRoomInfo().getVoice().getId(), wheatId, item.getUser_id(), false, new JsonCallback() {


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("请重试");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "管理别人上下麦: " + s);
                Gson g = new Gson();
                AddVoiceWheatBean bean = g.fromJson(s, AddVoiceWheatBean.class);
                if (bean.isOk()) {
                    ToastUtils.showShort("抱下麦成功");
                    UserModel userModel = new UserModel();
                    userModel.setId(item.getUser_id());
                    sendMessage(CustomMsgFactory.createManagerOtherMicMsg(bShow, wheat_tag, userModel, bean.getGift_earnings()));
                } else {
                    ToastUtils.showShort("抱下麦失败");
                }
            }

            @Override
            public Context getContextToJson() {
                return getActivityContext();
            }
        });

    }

    /**
     * Users who are neither owner nor admin get the manager area set to INVISIBLE, which keeps its
     * layout space. Others fetch the manager list: an apply size of 0 hides the badge, and 4 shows
     * "4".
     */
    private void refreshAdminCount() {
        Log.i("语音服务", "refreshAdmin: ");

        if (!isOwner && !roomInfo.getUser().getIs_admin_b()) {
            mRlManView.setVisibility(View.INVISIBLE);
        } else {
            Api.getManagerList(roomInfo.getVoice().getId(), new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Gson g = new Gson();
                    MicManBean bean = g.fromJson(s, MicManBean.class);
                    int applySize = bean.getApplySize();
                    if (applySize != 0) {
                        mTvMangeNum.setText(applySize + "");
                        mTvMangeNum.setVisibility(View.VISIBLE);
                    } else {
                        mTvMangeNum.setVisibility(View.GONE);
                    }
                }

                @Override
                public Context getContextToJson() {
                    return getActivityContext();
                }
            });
        }
    }

    /**
     * Takes roomInfo from roomData so both share one object, recomputes isOwner and rebinds the
     * header, center and message views. The result intent carries the room id, avatar, title and
     * password with code 100, so the caller has the current room even after a plain back press.
     */
    private void refreshRoomInfo() {
        roomInfo = roomData.getRoomInfo();
        isOwner = roomInfo.getVoice().getUser_id().equals(SaveData.getInstance().getId());
        Log.i("UID", "UID: " + SaveData.getInstance().getId());
        mLiveRoomHeaderView.setRoomCallBack(this);
        mLiveRoomHeaderView.setRoomData(roomData);
        mLiveRoomCenterView.setRoomData(roomData);
        mLiveRoomCenterView.setRoomCallBack(this);
        mLiveRoomCenterView.setListener(this);
        Log.i("语音服务", "initRoomInfo: 更新");

        Intent intent = new Intent();
        intent.putExtra("room_id", roomInfo.getVoice().getId());
        intent.putExtra("img", roomInfo.getVoice().getVoice_avatar());
        intent.putExtra("title", roomInfo.getVoice().getTitle());
        intent.putExtra("pwd", roomInfo.getVoice().getVoice_psd());
        setResult(100, intent);
        refreshAdminCount();
        ViewUtils.fadeOutAnimated(mLlLoadingView);
        AppUtils.loadImageSimple(roomInfo.getVoice().getVoice_bg_image(), mIvBgImgView);
        mMsgListView.bindRoom(roomData, LiveRoomActivity.this);

    }

    /**
     * The kick message is broadcast only after the server confirms the kick.
     */
    private void kickOutUser(String userId) {
        Api.kickOutUser(roomData.getRoomInfo().getVoice().getId(), userId, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HintBean bean = HintBean.get(s);
                if (bean.isOk()) {
                    sendMessage(CustomMsgFactory.createKickUserMsg(userId));
                    ToastUtils.showShort("踢出房间成功");
                } else {
                    ToastUtils.showShort("请重试");
                }
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }

    /**
     * The seat status is changed on the server first; the status message is broadcast only on
     * success.
     */
    private void setWheatStatus(String status, String wheatId) {
        Api.setWheatStatus(currentRoomId, wheatId, status, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "修改座位状态onSuccess: " + s);
                HintBean bean = JSON.parseObject(s, HintBean.class);
                if (bean.isOk()) {
                    ToastUtils.showShort("修改成功");
                    sendMessage(CustomMsgFactory.createWheatStatusMsg(wheatId, status));
                } else {
                    ToastUtils.showShort("修改失败");
                }
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }


    /**
     * The cancel message is broadcast only when the server accepts the cancellation.
     */
    private void cancelUpMicRequest() {
        Api.cancelApply(currentRoomId, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "取消上麦onSuccess: " + s);
                HintBean bean = JSON.parseObject(s, HintBean.class);
                if (bean.isOk()) {
                    ToastUtils.showShort("已取消申请上麦");
                    sendMessage(new CustomCancelRequestLinkMsg());
                } else {
                    ToastUtils.showShort("取消失败");
                }
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }

    /**
     * Shows a loading dialog. On code 1, and only if the screen is not finishing, it updates the
     * user level, caches the room, takes the server's room id, enters the room, joins IM and RTC,
     * and broadcasts a type-5 join message. Through sendMessage that join also runs handleJoinRoom
     * locally. Any other code shows the server message if present and finishes; a network error
     * also finishes.
     */
    private void loadRoomFromServer(String pwd) {
        showLoading("数据加载中...");
        Api.getLiveRoomInfo(currentRoomId, pwd, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoading();
                roomInfo = JSON.parseObject(s, LiveRoomInfoBean.class);
                Log.i(TAG, "onSuccess: " + s + "," + roomInfo);
                if (roomInfo.getCode() == 1 && !isFinishing()) {
                    SaveData.getInstance().updateLevel(roomInfo.getUser().getLevel());

                    RoomCache.getInstance().saveRoom(roomInfo, roomData);
                    roomData.setRoomInfo(roomInfo);
                    currentRoomId = roomInfo.getVoice().getId();
                    enterRoom(currentRoomId);
                    refreshRoomState();
                    postUiEvent(NoticeType.INFO);
                    CustomJoinRoomMsg customJoinRoomMsg = new CustomJoinRoomMsg();
                    customJoinRoomMsg.setSender(roomInfo.getSender_info());
                    customJoinRoomMsg.setType(5);
                    sendMessage(customJoinRoomMsg);
                } else {
                    if (!TextUtils.isEmpty(roomInfo.getMsg())) {
                        ToastUtils.showShort(roomInfo.getMsg());
                    }
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                finish();
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }

    /**
     * 获取房间配置的游戏
     */
    private void loadGameList() {
        Api.getGameList(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                RoomGameBean gameJson = gson.fromJson(s, RoomGameBean.class);
                if (gameJson.getCode() == 1) {
                    if (gameJson.getData().size() > 0) {
                        //有游戏进行游戏配置显示
                        showGameBanner(gameJson.getData());
                    }
                }
            }
        });
    }

    /**
     * Starts auto-play. Clicks branch on the game's type: "6" opens the box dialog, "4" the large
     * web dialog, and any other type the normal web dialog, each with the room's voice id.
     */
    private void showGameBanner(List<RoomGameBean.GameBean> games) {
        rv_game.setBannerData(R.layout.banner_room_layout, games);
        rv_game.startAutoPlay();
        rv_game.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

                if ("6".equals(games.get(position).getType())) {
                    OutOfBoxDialog outOfBoxDialog = new OutOfBoxDialog(getActivityContext(), roomData.getRoomInfo().getVoice().getId());
                    outOfBoxDialog.showBottom();
                } else if ("4".equals(games.get(position).getType())) {
                    LiveWebViewBigDialogFragment liveWebViewDialogFragment = LiveWebViewBigDialogFragment.newInstance(games.get(position).getUrl(), true, true, roomData.getRoomInfo().getVoice().getId());
                    liveWebViewDialogFragment.show(getSupportFragmentManager(), "liveWebViewBigDialogFragment");
                } else {
                    LiveWebViewDialogFragment liveWebViewDialogFragment = LiveWebViewDialogFragment.newInstance(games.get(position).getUrl(), true, true, roomData.getRoomInfo().getVoice().getId());
                    liveWebViewDialogFragment.show(getSupportFragmentManager(), "liveWebViewDialogFragment");
                }

            }
        });
    }

    /**
     * Reloads without a loading dialog. The cache and roomData take the new info before the code
     * is checked, so a failed reload replaces them too. Code 1 re-runs refreshRoomState, which
     * joins IM and RTC again; any other code shows the message and posts ERR, which finishes the
     * screen.
     */
    private void reloadRoomInfo(String pwd) {
        Api.getLiveRoomInfo(currentRoomId, pwd, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "onSuccess: " + s + "," + roomInfo);
                Gson g = new Gson();
                roomInfo = g.fromJson(s, LiveRoomInfoBean.class);
                RoomCache.getInstance().saveRoom(roomInfo, roomData);
                roomData.setRoomInfo(roomInfo);
                if (roomInfo.getCode() == 1) {
                    refreshRoomState();
                    isNoble = roomInfo.getIs_noble();
                    nobleImg = roomInfo.getNoble_img();
                    privilegeIds.clear();
                    privilegeIds.addAll(roomInfo.getPrivilege_id());
                    currentRoomId = roomInfo.getVoice().getId();
                    postUiEvent(NoticeType.INFO);
                } else {
                    ToastUtils.showShort(roomInfo.getMsg());
                    postUiEvent(NoticeType.ERR);
                }
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }

    /**
     * Applies for a seat; a request-link message is broadcast only on success.
     */
    private void requestUpMic(String wheatId) {
        Api.upMic(currentRoomId, wheatId, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "申请上麦onSuccess: " + s);
                AddVoiceWheatBean bean = JSON.parseObject(s, AddVoiceWheatBean.class);
                if (bean.isOk()) {
                    ToastUtils.showShort("已申请上麦");
                    sendMessage(new CustomRequestLinkMsg());

                } else {
                    ToastUtils.showShort("申请失败");
                }
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }


    /**
     * The result of leaving the room is only logged.
     */
    private void quitRoomApi() {

        Api.quitRoom(currentRoomId, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "onSuccess: 退出直播间");
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }

    /**
     * On success the toast begins with "添加" when granting and "取消" when revoking, and the admin
     * message is broadcast.
     */
    private void setAdminByServer(boolean t, String uId) {
        Api.setAdmin(t, roomData.getRoomInfo().getVoice().getId(), uId, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HintBean bean = HintBean.get(s);
                if (bean.isOk()) {
                    ToastUtils.showShort((t ? "添加" : "取消") + "管理员成功");
                    sendMessage(CustomMsgFactory.createSetAdminMsg(uId, t));
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }

    /**
     * Server-side seat release; the result is only logged, so local state never waits on it.
     */
    private void leaveMicByServer(EvenWheatBean bean, String wheat_id) {
        Api.leaveMic(currentRoomId, wheat_id, bean.getUser_id(), new JsonCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "下麦: " + s);
            }

            @Override
            public Context getContextToJson() {
                return getActivityContext();
            }
        });
    }

    /**
     * The RTC role follows the server's answer: 1 on success, 2 on failure. No broadcast is sent
     * from here.
     */
    private void upMicByServer(String wheat_id) {
        Api.upMic(roomInfo.getVoice().getId(), wheat_id, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "上麦onSuccess: " + s);
                Gson g = new Gson();
                AddVoiceWheatBean bean = g.fromJson(s, AddVoiceWheatBean.class);
                if (bean.isOk()) {
                    RtcManager.setClientRole(1);
                } else {
                    RtcManager.setClientRole(2);
                    ToastUtils.showShort("上麦失败");
                }

            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }


    //语聊房 发送插入消息
    private void fetchRandomEmoj(String sendGifUrl, String insertGifUrl) {
        Api.randomEmoj(sendGifUrl, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                RandomEmojModel randomEmojModel = gson.fromJson(s, RandomEmojModel.class);
                if (randomEmojModel.isOk() && !TextUtils.isEmpty(randomEmojModel.getData().getUrl())) {
                    sendMessage(CustomMsgFactory.createEmojMsg(randomEmojModel.getData().getUrl()));

                } else if (!TextUtils.isEmpty(insertGifUrl)) {
                    sendMessage(CustomMsgFactory.createEmojMsg(insertGifUrl));
                }
            }

            @Override
            public Context getContextToJson() {

                return getActivityContext();
            }
        });
    }


    /**
     * Called through the listener registered in showGiftDialog once a gift is sent; it closes the
     * current gift dialog.
     */
    @Override
    public void onSuccess(LiveSendGiftBackBean liveSendGiftBackBean) {
        giftDialog.dismiss();
    }

}
