/*
 * Shows the room's avatar, title, follow button and online count at the top of a live room, and
 * handles its buttons. setRoomData stores the LiveRoomState in roomInfo and fills the views; every
 * click branch and both online-user requests read roomInfo, so it must run first. Online-user
 * requests are tagged with this view, which lets cancelRequests cancel them through OkGo; the
 * follow request is sent without that tag. Back and confirmed exit go to the RoomHeaderListener,
 * and profile and user-list dialogs receive the RoomActionCallback.
 */
package com.zaldavex.voice.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.FollowBean;
import com.zaldavex.voice.modle.RoomUsersBean;
import com.zaldavex.voice.ui.dialog.OnlineUsersDialog;
import com.zaldavex.voice.ui.dialog.RoomUserInfoDialog;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class LiveRoomHeaderView extends BaseView {
    @BindView(R.id.header_icon)
    CircleImageView header_icon;
    @BindView(R.id.header_follow)
    TextView header_follow;
    @BindView(R.id.header_name)
    TextView name;
    @BindView(R.id.vlive_usercount)
    TextView count;
    RoomHeaderListener listener;
    /**
     * Last online count shown. It is set from user_list in setRoomData and from the server sum in
     * getUserList.
     */
    private int userCount;
    private LiveRoomState roomInfo;
    private RoomActionCallback roomCallback;


    public LiveRoomHeaderView(Context context) {
        super(context);
    }

    /**
     * Fetches the online users, updates the count label and opens the list dialog. A response with
     * code 0 stops without any change. For example, sum "37" sets userCount to 37 and the label
     * ends with "37人".
     */
    private void getUserList() {
        Api.getLiveUsers(roomInfo.getRoomInfo().getVoice().getId(), this, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("在线观众", "onSuccess: " + s);
                RoomUsersBean usersBean = new Gson().fromJson(s, RoomUsersBean.class);
                if (usersBean.getCode() == 0) {
                    return;
                }

                userCount = NumberUtils.toInt(usersBean.getSum());
                count.setText("在线人数" + userCount + "人");
                OnlineUsersDialog onlineUsersDialog = new OnlineUsersDialog(LiveRoomHeaderView.this.getContext());
                onlineUsersDialog.showUsers(usersBean, roomInfo, roomCallback);

            }

            @Override
            public Context getContextToJson() {
                return LiveRoomHeaderView.this.getContext();
            }
        });
    }

    public LiveRoomHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Writes the new avatar and title into the shared room state first, so later readers such as
     * the vlive_header branch see them, then refreshes both views.
     */
    public void updateHeader(String avatar, String title) {
        roomInfo.getRoomInfo().getVoice().setVoice_avatar(avatar);
        roomInfo.getRoomInfo().getVoice().setTitle(title);
        ViewUtils.loadAvatar(avatar, header_icon);
        name.setText(title);
    }

    @OnClick({R.id.header_icon, R.id.header_follow, R.id.vlive_close, R.id.vlive_back, R.id.ll_usercount, R.id.vlive_header})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.header_icon:
                new RoomUserInfoDialog(getContext()).showForUser(roomInfo.getRoomInfo().getVoice().getUser_id(), roomInfo, roomCallback);

                break;
            case R.id.header_follow:
                // Code 1 means success: follow value 1 hides the button, and the follow value is
                // stored as is_focus in both cases. Any other code shows the server's message in a
                // toast.
                Api.followUser(roomInfo.getRoomInfo().getVoice().getUser_id(), new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        FollowBean followBean = (FollowBean) FollowBean.getJsonObj(s, FollowBean.class);
                        if (followBean.getCode() == 1) {
                            if (followBean.getFollow() == 1) {
                                findViewById(R.id.header_follow).setVisibility(View.GONE);
                            }
                            roomInfo.getRoomInfo().getVoice().setIs_focus(followBean.getFollow());
                        } else {
                            ToastUtils.showShort(followBean.getMsg());
                        }
                    }

                    @Override
                    public Context getContextToJson() {
                        return LiveRoomHeaderView.this.getContext();
                    }
                });
                break;

            case R.id.vlive_close:
                // Confirmation dialog with two actions. Cancel only dismisses; confirm dismisses
                // and then calls onExitConfirmed, so setListner must have been called.
                new QMUIDialog.MessageDialogBuilder(getContext()).setTitle("提示").setMessage((CharSequence) "是否退出该房间？").addAction(0, "取消", 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        listener.onExitConfirmed();
                    }
                }).show();
                break;
            case R.id.ll_usercount:
                getUserList();
                break;
            case R.id.vlive_back:
                listener.onBackClick();
                break;
            case R.id.vlive_header:
                // Only the MC opens the room-info screen, which receives the title, room id, voice
                // avatar and group id.
                if (roomInfo.getRoomInfo().isMC()) {
                    OtherActivity.startRoomInfo(getContext(), roomInfo.getRoomInfo().getVoice().getTitle(),
                            roomInfo.getRoomInfo().getVoice().getId(), roomInfo.getRoomInfo().getVoice().getVoice_avatar(), roomInfo.getRoomInfo().getVoice().getGroup_id());
                }
                break;
        }
    }

    public void setRoomData(final LiveRoomState roomInfo) {
        this.roomInfo = roomInfo;
        ViewUtils.loadAvatar(roomInfo.getRoomInfo().getVoice().getVoice_avatar(), header_icon);
        name.setText(roomInfo.getRoomInfo().getVoice().getTitle());
        // Hides the follow button for the MC or an already-followed room. It is never made visible
        // again here.
        if (roomInfo.getRoomInfo().isMC() || roomInfo.getRoomInfo().getVoice().getIs_focus() == 1) {
            header_follow.setVisibility(GONE);
        }
        // Initial count is the size of user_list in the room state. Later requests replace the
        // label text with the server's sum.
        userCount = roomInfo.getRoomInfo().getUser_list().size();
        count.setText("在线人数" + userCount + "人");
    }

    /**
     * Repeats the online-user request but only rewrites the label with the sum string as received.
     * userCount is left unchanged, and no dialog opens.
     */
    public void refreshOnlineCount(final boolean add) {
        Api.getLiveUsers(roomInfo.getRoomInfo().getVoice().getId(), this, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("在线观众", "onSuccess: " + s);
                RoomUsersBean usersBean = new Gson().fromJson(s, RoomUsersBean.class);
                if (usersBean.getCode() == 0) {
                    return;
                }

                count.setText("在线人数" + usersBean.getSum() + "人");

            }

            @Override
            public Context getContextToJson() {
                return LiveRoomHeaderView.this.getContext();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveroom_header;
    }

    /**
     * Cancels every OkGo request tagged with this view, which covers both getLiveUsers calls but
     * not followUser.
     */
    public void cancelRequests() {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initView(View rootView) {

    }

    public void setListner(RoomHeaderListener listner) {
        this.listener = listner;
    }

    public void setRoomCallBack(RoomActionCallback callBack) {
        this.roomCallback = callBack;
    }

    /**
     * onBackClick handles the back button directly. onExitConfirmed runs only after the close
     * dialog's confirm action.
     */
    public interface RoomHeaderListener {
        void onBackClick();

        void onExitConfirmed();
    }
}
