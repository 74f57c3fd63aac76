/*
 * Serves as the common parent screen: it nests each subclass layout inside a shared frame that
 * holds a top bar and two global banner views. It reads the signed-in user's id, token and
 * currency, then runs the subclass hooks in a fixed order during onCreate: bind views, top bar,
 * listeners, view, events, widgets. While started it is registered on EventBus, so server-wide
 * gift, bomb, best-friend and noble notices feed the banners, and incoming video calls open the
 * call-wait screen. It also manages the floating room window across screens and can leave the
 * current voice room, giving up a mic seat first when the user holds one.
 */
package com.zaldavex.voice.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.OnDialogActionListener;
import com.zaldavex.voice.control.OnDialogButtonListener;
import com.zaldavex.voice.floatingview.FloatingMagnetView;
import com.zaldavex.voice.floatingview.FloatingWindowManager;
import com.zaldavex.voice.floatingview.MagnetViewListener;
import com.zaldavex.voice.message.BaseMessage;
import com.zaldavex.voice.message.CustomMsgHolder;
import com.zaldavex.voice.message.GiftEvent;
import com.zaldavex.voice.message.GroupMsgHolder;
import com.zaldavex.voice.modle.CustomBecomeBestFriendMsg;
import com.zaldavex.voice.modle.CustomBecomeNobleMsg;
import com.zaldavex.voice.modle.EvenWheatBean;
import com.zaldavex.voice.modle.RoomInfoBean;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.modle.custommsg.CustomMsgAllGift;
import com.zaldavex.voice.modle.custommsg.CustomMsgVideoCall;
import com.zaldavex.voice.modle.custommsg.CustomMsgZaDan;
import com.zaldavex.voice.ui.CuckooVideoCallWaitActivity;
import com.zaldavex.voice.ui.SplashActivity;
import com.zaldavex.voice.ui.live.LiveRoomActivity;
import com.zaldavex.voice.ui.live.audio.CustomMsgFactory;
import com.zaldavex.voice.ui.live.audio.MusicPlayerManager;
import com.zaldavex.voice.ui.live.audio.RtcManager;
import com.zaldavex.voice.user.ActivityStack;
import com.zaldavex.voice.user.RoomCache;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.RoomNavigator;
import com.zaldavex.voice.utils.im.ImMessageSender;
import com.zaldavex.voice.widget.CuckooAllGiftViewNew;
import com.zaldavex.voice.widget.CuckooAllZaDanView;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.RequestConfig;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Response;
import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout id, a Context and the init hooks. Every click listener set through
 * the helpers below routes to onClick, which does nothing here, so subclasses override it to
 * handle those clicks.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Assigned from getContext() only in initWidgets, the last init step. Helpers that use it
     * (toast, openActivity, the dialog builders, the API callbacks) therefore work only once that
     * setup has run.
     */
    private Context context;
    private boolean translucent;
    private LogUtils.Config logConfig;

    /**
     * The container inside act_base_layout that receives each subclass layout; it is looked up
     * again on every setContentView(View) call.
     */
    private LinearLayout contentRoot;

    @BindView(R.id.bast_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;

    protected String userId;
    protected String token;
    protected String currency;
    /**
     * The one loading tip currently tracked; showLoading replaces it and onDestroy dismisses it.
     */
    protected QMUITipDialog loadingDialog;

    /**
     * 顶部全局全送住礼物通知View
     */
    @BindView(R.id.view_all_gift_danmu)
    protected CuckooAllGiftViewNew view_all_gift_danmu;
    /**
     * 顶部全局炸弹礼物通知view
     * */
    public CuckooAllZaDanView zaDanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("显示ACT", "onCreate: " + getClass().getSimpleName());
        if (keepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The int overload is not overridden, so this installs the shared frame as the window
        // content. The subclass layout below goes through the overridden View overload and is
        // nested inside that frame.
        setContentView(R.layout.act_base_layout);

        // A layout id of 0 leaves the frame empty, showing only the top bar and banners.
        if (getLayoutId() != 0) {
            setContentView(View.inflate(this, getLayoutId(), null));
        }

        // 公共初始化操作
        loadUserInfo();

        initComponents();

    }

    @Override
    public void setContentView(View contentView) {
        // Every View passed here is added to root_layout at full size instead of replacing the
        // window content. If the frame has no root_layout yet, the view is silently dropped.
        contentRoot = (LinearLayout) findViewById(R.id.root_layout);
        if (contentRoot == null) {
            return;
        }
        contentRoot.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initComponents() {
        // Binding must come first because initTopBar and initWidgets dereference the bound top bar
        // and gift banner.
        ButterKnife.bind(this);
        initTopBar();
        initListeners();
        initView();
        initEvents();
        initWidgets();
    }

    protected void initWidgets() {
        this.context = getContext();
        this.translucent = isTranslucent();
        //加到堆栈管理中
        ActivityStack.getInstance().push((Activity) context);
        logConfig = LogUtils.getConfig();
        // Tags LogUtils output and turns logging on with console output off, so LogUtils calls do
        // not reach logcat while android.util.Log calls still do.
        logConfig.setGlobalTag("Cuckoo_Log").setLogSwitch(true).setConsoleSwitch(false).setLogHeadSwitch(true);
        //顶部礼物通知瞪圈
        view_all_gift_danmu.startTimer();
        //顶部炸弹礼物
        zaDanView = (CuckooAllZaDanView) findViewById(R.id.view_all_zadan_gift_danmu);
        zaDanView.startTimer();
    }

    /**
     * 初始化标题栏
     */
    private void initTopBar() {
        mTopBar.setBackgroundResource(R.color.white);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.back_black);
        // A 20dp square back icon with a 10dp left margin, vertically centred in the bar, finishes
        // the activity when tapped.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 20),
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 20));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = ConvertUtils.dp2px(10.0F);
        imageView.setLayoutParams(layoutParams);
        getTopBar().addLeftView(imageView, R.id.all_backbtn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bar is only ever switched to visible here; when isTopBarVisible() returns false, the
        // visibility from the layout stands.
        if (isTopBarVisible()) {
            mTopBar.setVisibility(View.VISIBLE);
        }
    }

    protected QMUITopBar getTopBar() {
        return mTopBar;
    }

    /**
     * 获取用户数据
     */
    protected void loadUserInfo() {
        // Read once during onCreate, so later changes to the saved login are not seen unless this
        // is called again.
        userId = SaveData.getInstance().getId();
        token = SaveData.getInstance().getToken();
        currency = RequestConfig.getConfigObj().getCurrency();
    }

    /**
     * Every started BaseActivity receives the same notice on the main thread, and each one adds it
     * to its own banners. Types other than 777, 90, 888 and 999 are ignored, and each type code is
     * assumed to match the message class it is cast to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAllNotifyMessageEvent(CustomMsgHolder event) {
        if (AppUtils.isNotLoggedIn()) return;
        Log.e("basemsgtype", "" + event.customMsg.getType());
        //顶部全服通知，全服礼物，请求类型777
        if (event.customMsg.getType() == 777) {
            view_all_gift_danmu.addGift((CustomMsgAllGift) event.customMsg);
        } else if (event.customMsg.getType() == 90) {
            //全服炸弹
            CustomMsgZaDan customMsg = (CustomMsgZaDan) event.customMsg;
            // Resets the display type to 0 before showing. A bomb notice is shown only when
            // is_all_channel is 1; any other value drops it.
            customMsg.setiType(0);
            if (customMsg.getIs_all_channel() == 1) {
                zaDanView.addZaDan(customMsg);
            }
        } else if (event.customMsg.getType() == 888) {
            //成为挚友通知
            CustomBecomeBestFriendMsg customMsg = (CustomBecomeBestFriendMsg) event.customMsg;
            // Builds the banner text as send_msg2, then the sender's nickname, " 和 ", the
            // receiver's nickname and the sender's send_msg, and stores it back on the sender.
            customMsg.getSender().setSend_msg(customMsg.getSend_gem_info().getSend_msg2() + customMsg.getSender().getUser_nickname() + " 和 " + customMsg.getSender().getTo_user_nickname() + customMsg.getSender().getSend_msg());
            // Best-friend and noble notices reuse the bomb banner through a synthetic message
            // marked all-channel, with male-screen 1 and type 1.
            CustomMsgZaDan zaDan = createZaDan(1, 1, 1);
            zaDan.setSender(customMsg.getSender());
            zaDanView.addZaDan(zaDan);
        } else if (event.customMsg.getType() == 999) {
            //成为贵族
            CustomBecomeNobleMsg customMsg = (CustomBecomeNobleMsg) event.customMsg;
            // The noble text is the sender's nickname followed by the noble info's send_msg.
            customMsg.getSender().setSend_msg(customMsg.getSender().getUser_nickname() + customMsg.getNobleInfo().getSend_msg());
            CustomMsgZaDan zaDan = createZaDan(1, 1, 1);
            zaDan.setSender(customMsg.getSender());
            zaDanView.addZaDan(zaDan);
        }
    }

    /**
     * 封装一个炸弹消息
     *
     * @param isAllChannel 是否为全局通知
     * @param isMaleScreen 炸弹弹幕颜色
     * @param type         通知类型，礼物还是其它
     */
    public CustomMsgZaDan createZaDan(int isAllChannel, int isMaleScreen, int type) {
        // Builds a bare bomb message holding only the three flags; callers attach a sender before
        // passing it to the banner.
        CustomMsgZaDan zaDanMsg = new CustomMsgZaDan();
        zaDanMsg.setIs_all_channel(isAllChannel);
        zaDanMsg.setIs_male_screen(isMaleScreen);
        zaDanMsg.setiType(type);
        return zaDanMsg;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalVideoCallEvent(GroupMsgHolder groupMsgHolder) {
        // When the application reports itself busy, the call request is dropped rather than
        // queued.
        if (CuckooApplication.getInstance().isBusy()) {
            return;
        }
        LogUtils.i("收到消息一对一视频请求消息:" + groupMsgHolder.msgModel.getCustomMsg().getSender().getUser_nickname());
        // Any failure inside is logged and the call screen is not opened. This includes the cast
        // to CustomMsgVideoCall when the message is another kind.
        try {
            CustomMsg customMsg = groupMsgHolder.msgModel.getCustomMsg();
            Intent intent = new Intent(this, CuckooVideoCallWaitActivity.class);
            // The sender is cast to Parcelable so it can travel in the intent.
            intent.putExtra("CALL_USER_INFO", (android.os.Parcelable) customMsg.getSender());
            intent.putExtra("CHANNEL_ID", ((CustomMsgVideoCall) customMsg).getChannel());
            intent.putExtra("IS_USE_FREE", ((CustomMsgVideoCall) customMsg).getIs_free());
            intent.putExtra("CALL_TYPE", ((CustomMsgVideoCall) customMsg).getCall_type());
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.i("跳转接通电话页面错误error" + e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus rejects a second
        // registration of the same subscriber, hence the check. With the unregister in onStop,
        // events arrive only while the screen is started.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // initData runs on every start, not only on creation, so subclasses reload their data each
        // time the screen comes back.
        initData();
        // The floating room window is attached to every started screen except the live room and
        // the splash screen, and it is detached again in onStop.
        if (!(this instanceof LiveRoomActivity) && !(this instanceof SplashActivity)) {
            FloatingWindowManager.getInstance().attachTo(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingWindowManager.getInstance().detachFrom(this);
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Hook for the stop phase; onPageShow, onPageHide and onPageRestart mirror resume, pause
        // and restart in the same way.
        onPageStop();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageShow();
        // Umeng session tracking is paired, with onResume here and onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPageHide();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onPageRestart();
    }

    @Override
    protected void onDestroy() {
        //从activity 管理堆栈中删除
        ActivityStack.getInstance().finishActivity((Activity) context);
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
        // Stops the banner timers started in initWidgets. The unregister below is guarded, so a
        // subscriber already removed in onStop is skipped.
        view_all_gift_danmu.stopTimer();
        zaDanView.stopTimer();

        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseMessage event) {

    }

    /**
     * 在需要的地方重写此方法，可以在通过切换Activity的主题可以实现单个Activity的全屏切换
     *
     * @return 是否全屏
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * @return 是否显示Topbar
     */
    protected boolean isTopBarVisible() {
        return false;
    }

    /**
     * 是是否透明状态栏
     *
     * @return 透明状态栏
     */
    protected boolean isTranslucent() {
        return false;
    }

    /**
     * Flips each view between GONE and VISIBLE. A view that is INVISIBLE counts as not GONE, so it
     * becomes GONE. Every id must exist in the layout.
     */
    protected void toggleVisibility(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            view.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
    }

    protected View hide(View view) {
        view.setVisibility(View.GONE);
        return view;
    }

    protected void showViewById(int id) {
        findViewById(id).setVisibility(View.VISIBLE);
    }

    protected void hideViewById(int id) {
        findViewById(id).setVisibility(View.GONE);
    }

    protected void invisibleViewById(int id) {
        findViewById(id).setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the target from the stored context and returns that context as an Activity, which
     * requires initWidgets to have run.
     */
    protected Activity openActivity(Class targetActivity) {
        startActivity(new Intent(context, targetActivity));
        return (Activity) context;
    }

    protected Activity openActivityWithParam(Class targetActivity, String param) {
        Intent intent = new Intent(context, targetActivity);
        // The single string extra is passed under the key "str".
        intent.putExtra("str", param);
        startActivity(intent);
        return (Activity) context;
    }

    protected void logMessage(String message) {
        LogUtils.i(message);
    }

    protected abstract Context getContext();

    protected boolean keepScreenOn() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initListeners();

    protected abstract void initEvents();

    protected abstract void initView();

    protected abstract void initData();

    protected void onPageStop() {
    }

    protected void onPageShow() {
    }

    protected void onPageHide() {
    }

    protected void onPageRestart() {
    }

    protected void hideFloatingView() {
        // Finishes whichever activity is on top of ActivityStack; it does not touch
        // FloatingWindowManager.
        ActivityStack.getInstance().finishTop();
    }

    protected void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void setClickListeners(View... views) {
        // Each given view routes its clicks to this activity's onClick. A null or empty array does
        // nothing, but a null element would throw.
        if (views == null || views.length == 0) return;
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    protected void setClickListenersById(int... ids) {
        if (ids.length == 0) return;
        for (int id : ids) {
            // Each id is looked up in the activity layout; an id that is not found gives null here
            // and the call throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    protected void setClickListenersInView(View view, int[] ids) {
        // Does the same wiring, but looks the ids up inside the given view; createBottomDialog
        // uses it for its inflated sheet.
        if (ids.length == 0 || view == null) return;
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    protected void onAfterInit() {
    }


    /**
     * Gives "" for null and String.valueOf otherwise, so 42 becomes "42".
     */
    protected String toSafeString(Object obj) {
        if (obj == null) return "";
        return String.valueOf(obj);
    }

    /**
     * 创建确认对话框
     */
    protected QMUIDialog.MessageDialogBuilder createConfirmDialog(String title, String description, final OnDialogActionListener listener) {

        // The dialog is shown before this returns. The listener must be non-null because both
        // actions call it before dismissing.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.context);

        builder.setTitle(title)
                .setMessage((CharSequence) description)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        listener.onNegativeClick(dialog, index);
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        listener.onPositiveClick(dialog, index);
                        dialog.dismiss();
                    }
                })
                .show();

        return builder;
    }

    protected QMUIDialog.MenuDialogBuilder createListDialog(String[] items, final OnDialogButtonListener listener) {

        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(this.context);

        // Shows the menu right away; the listener gets the tapped item's position in items, and
        // the dialog is then dismissed.
        builder.addItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int index) {
                listener.onButtonClick(dialog, index);
                dialog.dismiss();
            }
        }).show();

        return builder;
    }

    protected Dialog createBottomDialog(int layoutId, int[] listeners, int offsetY) {

        // Unlike the other builders, this one does not show the dialog, so the caller must call
        // show(). Ids in listeners are wired inside the inflated view, and with BOTTOM gravity
        // offsetY raises the sheet that many pixels above the bottom edge.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(layoutId, null); // 得到加载view
        setClickListenersInView(view, listeners);
        dialog.setContentView(view); // 设置布局
        Window window = dialog.getWindow(); // 得到对话框
        window.setGravity(Gravity.BOTTOM); // 设置对话框显示位置
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = offsetY;// 设置y方向的偏移
        window.setAttributes(wl);

        return dialog;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadFinshWindow(GiftEvent event) {
        FloatingWindowManager.getInstance().dismiss();
        quitLiveRoom();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Main", "onActivityResult: ");
        // Only result code 100 for request code 100, with a data intent, sets up the floating
        // window. Its img and title extras fill the icon and label, while room_id and pwd are kept
        // in the listener for re-entry.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                Log.i("Main", "init: ");
                FloatingWindowManager.getInstance().attachToTopActivity()
                        .setIconImage(data.getStringExtra("img")).setTitle(data.getStringExtra("title"));
                FloatingWindowManager.getInstance().setMagnetViewListener(new MagnetViewListener() {
                    @Override
                    public void onMagnetClose(FloatingMagnetView view) {
                        // Closing the bubble dismisses it and leaves the room, the same way a
                        // GiftEvent does.
                        FloatingWindowManager.getInstance().dismiss();
                        quitLiveRoom();
                    }

                    @Override
                    public void onMagnetTap(FloatingMagnetView view) {
                        // Re-entry starts from the activity on top of ActivityStack, not
                        // necessarily this one.
                        RoomNavigator.enterRoomFromView(ActivityStack.getInstance().peek(), view, data.getStringExtra("room_id"),data.getStringExtra("pwd"));
                    }
                });
            }
        }
    }

    /**
     * 退出直播间
     */
    public void quitLiveRoom() {
        // Leaves the cached room in stages and does nothing unless both a room id and cached room
        // data exist. It leaves the RTC channel first, then releases a mic seat if one is held,
        // then tells the server the user quit, and finally releases the music player.
        String roomId = RoomCache.getInstance().getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        if (RoomCache.getInstance().loadRoom() == null) {
            return;
        }
        RtcManager.leaveChannel();
        // With no mic seat there is nothing to release. The room owner, whose voice user id equals
        // the saved id, also skips this step. Any other seated user asks the server to leave the
        // seat and tells the group with an up-mic message set to false.
        if (findMyWheat(RoomCache.getInstance().loadRoom()) == null) {
        } else if (!RoomCache.getInstance().loadRoom().getVoice().getUser_id()
                .equals(SaveData.getInstance().getId())) {
            Api.leaveMic(roomId, getWheatId(RoomCache.getInstance().loadRoom()), findMyWheat(RoomCache.getInstance().loadRoom()).getUser_id(), new JsonCallback() {
                @Override
                public Context getContextToJson() {
                    return context;
                }

                @Override
                public void onSuccess(String data, Call call, Response response) {
                    LogUtils.i("下麦: " + data);
                }
            });
            ImMessageSender.sendGroupMessage(CustomMsgFactory.createUpMicMsg(false, getWheatId(RoomCache.getInstance().loadRoom()), ""), RoomCache.getInstance().loadRoom().getVoice().getGroup_id());
        }
        Api.quitRoom(roomId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return context;
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                LogUtils.i("onSuccess: 退出直播间");
            }
        });
        MusicPlayerManager.getInstance().release();

    }

    /**
     * Maps the user's seat to its wheat id, treating location as 1-based, so location 3 reads
     * wheat_type entry 2. Returns "" when the user has no seat, the list is null or the entry is
     * null.
     */
    public String getWheatId(RoomInfoBean roomInfoBean) {
        EvenWheatBean land_wheat = findMyWheat(roomInfoBean);
        if (land_wheat == null) {
            return "";
        }
        if (roomInfoBean.getVoice().getWheat_type() == null
                || roomInfoBean.getVoice().getWheat_type().get(land_wheat.getLocation() - 1) == null) {
            return "";
        }
        return roomInfoBean.getVoice().getWheat_type().get(land_wheat.getLocation() - 1).getWheat_id();
    }

    /**
     * 获取自己的上麦信息
     */
    public EvenWheatBean findMyWheat(RoomInfoBean roomInfoBean) {
        // Returns the first non-null seat whose user id, turned into text by +"", equals the saved
        // id, or null when none matches.
        for (EvenWheatBean evenWheatBean : roomInfoBean.getEven_wheat()) {
            if (evenWheatBean != null && isMe(evenWheatBean.getUser_id()+"")) {
                return evenWheatBean;
            }
        }
        return null;
    }
    public boolean isMe(String id) {
        Log.i("语音服务", "isMe: " + id + "," + SaveData.getInstance().getId());
        // Compares against the saved id, which must be non-null; a null argument simply gives
        // false.
        return SaveData.getInstance().getId().equals(id);
    }

    protected void showLoading(String msg) {
        // Any previous loading tip is dismissed first so only one is tracked; a finishing activity
        // gets no new dialog.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (this.isFinishing()) return;
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
