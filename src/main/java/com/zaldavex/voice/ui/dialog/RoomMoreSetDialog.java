/*
 * Builds the room's options dialog. show() reads the current room state from LiveRoomState to pick
 * which option rows are visible and to set the lock label, the mute label and the follow icons.
 * onClick then sends each tapped row to another dialog, an activity or a server call. Lock
 * toggling goes through RoomPassInputDialog and Api.setRoomPass, and follow toggling through
 * Api.followUser. On success both write the new status back into the shared room info, so the next
 * show() reads it. show() must run before any click, since onClick dereferences the three
 * collaborators it stores.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.message.PositionMessage;
import com.zaldavex.voice.modle.FollowBean;
import com.zaldavex.voice.modle.HintBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.ReportActivity;
import com.zaldavex.voice.ui.live.OtherActivity;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.ui.live.music.MusicSelActivity;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RoomMoreSetDialog extends BaseDialog2 {


    /**
     * Source for every room read and write in this dialog; it stays null until show() assigns it.
     */
    private LiveRoomState roomManager;
    /**
     * Invoked only from the user_wdfj row; assigned in show().
     */
    private StartMyRoomListener roomListener;
    /**
     * Not read here except to pass it on to TuningDialog from the more_tyt row.
     */
    private RoomActionCallback roomInfo;

    /**
     * Implemented by the caller of show(); StartMyRoom() runs when the user_wdfj row is tapped,
     * and this dialog is not hidden by that tap.
     */
    public interface StartMyRoomListener {
        void StartMyRoom();
    }

    public RoomMoreSetDialog(Context context) {
        super(context);
    }

    @BindView(R.id.more_pd)
    View ll_pd;

    @BindView(R.id.admin_sc)
    View ll_sc;
    @BindView(R.id.more_tzfs)
    View ll_tzfs;

    @BindView(R.id.admin_wdfj)
    View admin_wdfj;
    /**
     * Its text switches between the lock and unlock prompts and is kept in step with locked.
     */
    @BindView(R.id.lock_hint)
    TextView lock_hint;

    /**
     * Containers for the plain-user and the manager option sets; after show() exactly one of the
     * two is visible.
     */
    @BindView(R.id.user)
    View user;

    @BindView(R.id.admin)
    View admin;

    @BindView(R.id.mc)
    View mc;

    @BindView(R.id.more_fjs)
    LinearLayout more_fjs;
    @BindView(R.id.tv_mk)
    TextView tv_mk;

    /**
     * Both icons always show the same follow state, because every update sets the two together.
     */
    @BindView(R.id.im_follow_room)
    ImageView im_follow_room;
    @BindView(R.id.im_follow_room_2)
    ImageView im_follow_room_2;

    @Override
    public void init() {
        super.init();
        initWindow();
        bindViews();
    }

    /**
     * Mirrors voice_status: false when it parses to 0, true otherwise. It decides whether the
     * more_fjs row sets or clears the password, and it flips only after the server confirms.
     */
    private boolean locked = false;

    /**
     * Stores the collaborators, then derives the labels and row visibility from the current room
     * info, so calling it again refreshes everything from that state.
     */
    public void show(RoomActionCallback roomActionCallback, LiveRoomState roomManager, StartMyRoomListener roomListener) {
        super.showDialog();
        this.roomManager = roomManager;
        this.roomListener = roomListener;
        this.roomInfo = roomActionCallback;

        setWidthScale(1.0f);
        // voice_status is parsed with NumberUtils.toInt. 0 means unlocked, and any other value,
        // such as the "1" written after locking, counts as locked.
        int status = NumberUtils.toInt((Object) roomManager.getRoomInfo().getVoice().getVoice_status());
        if (status == 0) {
            lock_hint.setText("打开房间锁");
            locked = false;
        } else {
            lock_hint.setText("关闭房间锁");
            locked = true;
        }

        // The mute label reflects isMuted() at show time only; nothing here refreshes it while the
        // dialog stays open.
        tv_mk.setText(roomManager.isMuted() ? "已静音" : "未静音");

        // is_focus equal to 1 selects more_collect; any other value selects more_collectun.
        im_follow_room.setImageResource(roomManager.getRoomInfo().getVoice().getIs_focus() == 1 ? R.mipmap.more_collect : R.mipmap.more_collectun);

        im_follow_room_2.setImageResource(roomManager.getRoomInfo().getVoice().getIs_focus() == 1 ? R.mipmap.more_collect : R.mipmap.more_collectun);

        boolean mc = roomManager.getRoomInfo().isMC();

        // Starts from the manager layout with the mc rows visible, and the branches below trim it.
        // Example: a non-MC admin sees ll_sc and admin_wdfj but not ll_pd or ll_tzfs, while an MC
        // sees the reverse.
        user.setVisibility(View.GONE);
        admin.setVisibility(View.VISIBLE);
        this.mc.setVisibility(View.VISIBLE);
        if (mc) {
            ll_sc.setVisibility(View.GONE);
            ll_pd.setVisibility(View.VISIBLE);
            ll_tzfs.setVisibility(View.VISIBLE);
            admin_wdfj.setVisibility(View.GONE);
        } else {
            if (roomManager.getRoomInfo().getUser().getIs_admin_b()) {
                ll_sc.setVisibility(View.VISIBLE);
                ll_pd.setVisibility(View.GONE);
                ll_tzfs.setVisibility(View.GONE);
                admin_wdfj.setVisibility(View.VISIBLE);
            } else {
                // Neither MC nor admin: swap to the user container, and show the mc rows only when
                // findMe() returns non-null.
                user.setVisibility(View.VISIBLE);
                admin.setVisibility(View.GONE);
                this.mc.setVisibility(roomManager.getRoomInfo().findMe() == null ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vlive_room_more;
    }


    @OnClick({R.id.more_fjgg, R.id.more_fjs, R.id.more_sy, R.id.more_yy, R.id.more_pd, R.id.more_tyt, R.id.more_mkf, R.id.user_fjgg, R.id.user_wdfj, R.id.admin_sc, R.id.user_sc, R.id.user_jb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_sy:
                break;
            case R.id.more_pd:
                hide();
                // Hides this dialog first, then opens RoomTypeSelDialog for the room's voice id.
                new RoomTypeSelDialog(context).showForRoom(roomManager.getRoomInfo().getVoice().getId());
                break;
            case R.id.more_yy:
                // Storage permission is requested first. On grant the dialog hides in either case,
                // and the music picker opens only when findMe() is non-null; otherwise a toast is
                // shown. On denial the dialog stays open.
                PermissionUtils
                        .permission(com.blankj.utilcode.constant.PermissionConstants.STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> granted) {
                                hide();
                                if (roomManager.getRoomInfo().findMe() == null) {
                                    ToastUtils.showShort("您还未上麦");
                                } else {
                                    context.startActivity(new Intent(context, MusicSelActivity.class));
                                }
                            }

                            @Override
                            public void onDenied(List<String> deniedForever, List<String> denied) {
                                ToastUtils.showLong("请开启权限后再进行操作！");
                            }
                        }).request();
                break;
            case R.id.more_mkf:
                break;
            case R.id.more_fjgg:
                // Starts the notice screen for the room id and then hides, while user_fjgg below
                // shows the notice in a RoomHintDialog and leaves this dialog open.
                OtherActivity.startSetNotice(context, roomManager.getRoomInfo().getVoice().getId());
                hide();
                break;
            case R.id.user_fjgg:
                new RoomHintDialog(context).showNotice(roomManager.getRoomInfo().getVoice().getId());
                break;
            case R.id.user_jb:
                hide();
                Intent intent = new Intent(context, ReportActivity.class);
                // The report extra carries the room's voice id, not the owner's user_id.
                intent.putExtra("REPORT_USER_ID", roomManager.getRoomInfo().getVoice().getId());
                context.startActivity(intent);
                break;
            case R.id.more_fjs:
                // Created up front so that both lock branches can reach it; only the locking path
                // shows it, once a password is submitted.
                QMUITipDialog loadingDialog = ViewUtils.createLoadingDialog(context);
                if (!locked) {
                    // An empty expected password makes RoomPassInputDialog skip verification and
                    // hand the typed text to onPassSubmitted, so onVerified is never reached from
                    // here.
                    new RoomPassInputDialog(context, "", new RoomPassInputDialog.PassInputListener() {
                        @Override
                        public void onVerified() {

                        }

                        @Override
                        public void onPassSubmitted(String pass, RoomPassInputDialog dialog) {
                            loadingDialog.show();
                            // Sends the raw typed text as the new room password.
                            Api.setRoomPass(roomManager.getRoomInfo().getVoice().getId(), pass, new JsonCallback() {
                                @Override
                                public Context getContextToJson() {
                                    return RoomMoreSetDialog.this.context;
                                }

                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    loadingDialog.dismiss();
                                    Log.i("房间锁", "onSuccess: ");
                                    HintBean hintBean = HintBean.get(s);
                                    // On an ok reply the input dialog closes and the local room
                                    // info gets status "1" and the password, so a later show()
                                    // opens in the locked state. On a refusal the input dialog
                                    // stays open for another try.
                                    if (hintBean.isOk()) {
                                        dialog.hide();
                                        ToastUtils.showShort("房间锁已打开");
                                        locked = true;
                                        lock_hint.setText("关闭房间锁");
                                        roomManager.getRoomInfo().getVoice().setVoice_status("1");
                                        roomManager.getRoomInfo().getVoice().setVoice_psd(pass);
                                    } else {
                                        ToastUtils.showShort("房间锁设置失败");
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    // On a transport error both the loading and the input dialogs
                                    // close, and locked keeps its old value.
                                    super.onError(call, response, e);
                                    loadingDialog.dismiss();
                                    dialog.hide();
                                    ToastUtils.showShort("房间锁设置失败");
                                }
                            });
                        }
                    }).showDialog();
                } else {
                    // "-1" clears the room password
                    Api.setRoomPass(roomManager.getRoomInfo().getVoice().getId(), "-1", new JsonCallback() {

                        @Override
                        public Context getContextToJson() {
                            return RoomMoreSetDialog.this.context;
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            loadingDialog.dismiss();
                            Log.i("房间锁", "onSuccess: " + s);
                            HintBean hintBean = HintBean.get(s);
                            // Only an ok reply unlocks: status becomes "0" and the stored password
                            // empty, which show() reads as unlocked.
                            if (hintBean.isOk()) {
                                ToastUtils.showShort("房间锁已关闭");
                                locked = false;
                                lock_hint.setText("打开房间锁");
                                roomManager.getRoomInfo().getVoice().setVoice_status("0");
                                roomManager.getRoomInfo().getVoice().setVoice_psd("");
                            } else {
                                ToastUtils.showShort("请重试");
                            }
                        }

                    });

                }

                break;
            case R.id.more_tyt:
                hide();
                new TuningDialog(context).showTuning(roomManager, roomInfo);
                break;
            case R.id.user_wdfj:
                // Delegates to the caller and leaves this dialog showing.
                roomListener.StartMyRoom();
                break;
            case R.id.admin_sc:
            case R.id.user_sc:
                // Both follow rows target the room owner's user_id. The server's reply decides the
                // new state, so the icons change only after it answers.
                Api.followUser(roomManager.getRoomInfo().getVoice().getUser_id(), new JsonCallback() {

                    @Override
                    public Context getContextToJson() {
                        return RoomMoreSetDialog.this.context;
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        FollowBean followBean = (FollowBean) FollowBean.getJsonObj(s, FollowBean.class);
                        // Code 1 is success. A follow value of 1 selects more_collect, as is_focus
                        // 1 does in show(). The value is stored in is_focus and posted as a
                        // PositionMessage with that value as its position, for example 0 after an
                        // unfollow.
                        if (followBean.getCode() == 1) {
                            if (followBean.getFollow() == 1) {
                                im_follow_room.setImageResource(R.mipmap.more_collect);
                                im_follow_room_2.setImageResource(R.mipmap.more_collect);
                            } else {
                                im_follow_room.setImageResource(R.mipmap.more_collectun);
                                im_follow_room_2.setImageResource(R.mipmap.more_collectun);
                            }
                            roomManager.getRoomInfo().getVoice().setIs_focus(followBean.getFollow());
                            PositionMessage gg = new PositionMessage();
                            gg.setPosition(followBean.getFollow());
                            EventBus.getDefault().post(gg);
                        } else {
                            // Any other code shows the server's message and leaves the icons
                            // unchanged.
                            ToastUtils.showShort(followBean.getMsg());
                        }
                    }
                });
                break;
        }
    }


}
