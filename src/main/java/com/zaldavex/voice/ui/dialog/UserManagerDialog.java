/*
 * Shows a management sheet for one user in a live room and sends each button to the room callback
 * or to a server call. show() must run before any click. It stores the user, room state and
 * callback, derives isMc, onMic, isKickedOut and isAdmin from them, and sets the button labels and
 * visibility. onClick() then reads those flags. The mute button goes through Api.cantSpeak and
 * closes the sheet only on a successful reply, while the seat, admin, remove and admin-list
 * buttons close it and hand off to the callback or open the admin page.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.EvenWheatBean;
import com.zaldavex.voice.modle.HintBean;
import com.zaldavex.voice.modle.UserInfoBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.OtherActivity;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Response;

public class UserManagerDialog extends BaseDialog2 {

    @BindView(R.id.click_sermic)
    TextView click_setmic;
    @BindView(R.id.click_setadmin)
    TextView click_setadmin;
    @BindView(R.id.click_admin_list)
    TextView click_admin_list;
    @BindView(R.id.click_jinyan)
    TextView click_jinyan;
    @BindView(R.id.click_remove24)
    TextView click_remove;
    @BindView(R.id.click_pullblack)
    TextView click_pullblack;

    /**
     * These flags are captured by show() and read by onClick, so they describe the user as of the
     * last show() call, not any later change.
     */
    boolean isMc=false;
    boolean onMic=false;
    boolean isKickedOut=false;
    boolean isAdmin=false;

    LiveRoomState roomState;
    UserInfoBean userInfo;
    private RoomActionCallback roomController;


    public UserManagerDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.room_user_manager;
    }


    @Override
    public void onInit() {
        super.onInit();
        applyWindowLayout();
        applyWindowStyle();
    }

    public void show(UserInfoBean info,LiveRoomState rooms,RoomActionCallback rcb) {
        super.onShow();
        setWidthRatio(1.0f);
        this.userInfo = info;
        this.roomState = rooms;
        this.roomController = rcb;
        this.isMc=this.roomState.getRoomInfo().isMC();
        // A user counts as on a mic when the room's seat lookup by their id returns a bean.
        EvenWheatBean bean = this.roomState.getRoomInfo().getEvenBean(info.getList().getId());
        onMic=bean!=null;
        // Each string flag is true only when the value is exactly "1", and a null value makes
        // equals throw a NullPointerException.
        isKickedOut=info.getList().getIs_kick_out().equals("1");
        isAdmin=info.getList().getIs_admin().equals("1");
        // With no kicking time configured, the remove button is hidden; otherwise the configured
        // time is appended to its fixed label.
        if (TextUtils.isEmpty(ConfigModel.getInitData().getKicking_time())) {
            click_remove.setVisibility(View.GONE);
        }else {
            click_remove.setVisibility(View.VISIBLE);
            click_remove.setText("踢出直播间"+ConfigModel.getInitData().getKicking_time());
        }
        click_setmic.setText(onMic?"抱下麦":"抱上麦");
        // The admin toggle and the admin-list button appear only when the room info reports
        // isMC(); otherwise both are gone.
        click_setadmin.setVisibility(isMc?View.VISIBLE:View.GONE);
        click_admin_list.setVisibility(isMc?View.VISIBLE:View.GONE);
        click_jinyan.setText(isKickedOut?"解除禁言":"禁言");
        click_setadmin.setText(isAdmin?"取消管理员":"设为管理员");
        Log.i("用户详情", "show: "+new Gson().toJson(info));
    }

    @OnClick({R.id.click_setadmin,R.id.click_sermic,R.id.click_remove24,
            R.id.click_admin_list,R.id.click_jinyan,R.id.click_pullblack})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.click_setadmin:
                hide();
                // Passes the opposite of isAdmin to onFollowResult: true for a user who is not yet
                // an admin, false for one who is.
                if (isAdmin){
                    roomController.onFollowResult(false,userInfo.getList().getId());
                }else {
                    roomController.onFollowResult(true,userInfo.getList().getId());
                }
                break;
            case R.id.click_sermic:
                // Requests the opposite of the current seat state, so a user on a mic is sent with
                // false and one off it with true.
                roomController.onUserResult(!onMic,userInfo.getList());
                hide();
                break;
            case R.id.click_jinyan:
                // The current isKickedOut value is passed as-is, along with the room's voice id
                // and the user id; on a failed reply a retry toast shows and the sheet stays open.
                Api.cantSpeak(isKickedOut, roomState.getRoomInfo().getVoice().getId(), userInfo.getList().getId(), new JsonCallback() {
                    @Override
                    public void onSuccess(String json, okhttp3.Call call, Response response) {
                        HintBean bean = HintBean.get(json);
                        if (bean.isOk()){
                            roomController.onRequestFinished(isKickedOut,userInfo.getList().getId());
                            ToastUtils.showShort(isKickedOut?"以解除禁言":"已将其禁言");
                            // Only the bean's string flag is flipped here; the isKickedOut field
                            // keeps its old value until show() runs again.
                            userInfo.getList().setIs_kick_out(isKickedOut?"0":"1");
                            hide();
                        }else {
                            ToastUtils.showShort("请重试");
                        }
                    }
                });
                break;
            case R.id.click_remove24:
                roomController.onRoomClosed(userInfo.getList().getId());
                hide();
                break;
            case R.id.click_admin_list:
                // Opens the admin-settings page for this room using both its voice id and its
                // group id.
                OtherActivity.start(context, OtherActivity.PageType.ADMIN_SET,roomState.getRoomInfo().getVoice().getId(),roomState.getRoomInfo().getVoice().getGroup_id());
                hide();
                break;
        }
    }


}
