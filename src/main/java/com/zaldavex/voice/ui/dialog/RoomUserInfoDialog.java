/*
 * Shows a profile card for one user inside a live room and offers actions on that user.
 * showForUser records the room state and callback, then requests the user's profile, tagged with
 * this dialog. A response with code 1 is drawn by bindUserInfo, which also decides which action
 * rows to show from whether the target is the current user and from the viewer's room role. onC
 * turns each tap into navigation, a follow toggle, another dialog or a call on the
 * RoomActionCallback. hide cancels any request still tagged with this dialog.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.json.JsonRequestDoLoveTheUser;
import com.zaldavex.voice.modle.EvenWheatBean;
import com.zaldavex.voice.modle.LiveRoomInfoBean;
import com.zaldavex.voice.modle.UserInfoBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.ReportActivity;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
import com.zaldavex.voice.utils.PrivilegeUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Response;

/**
 * desc   : 房间-用户信息
 */
public class RoomUserInfoDialog extends BaseDialog2 {
    @BindView(R.id.info_icon)
    ImageView icon;
    @BindView(R.id.info_name)
    TextView name;
    @BindView(R.id.info_level)
    TextView level;
    @BindView(R.id.info_top)
    TextView top;
    @BindView(R.id.info_fans)
    TextView fans;
    @BindView(R.id.info_center)
    TextView center;
    @BindView(R.id.info_bottom)
    TextView bottom;
    @BindView(R.id.info_follow)
    TextView follow;
    @BindView(R.id.sex)
    View sex;

    @BindView(R.id.info_set)
    View set;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    /**
     * The id passed to showForUser; report, gift and onWarning use it even before the profile has
     * loaded.
     */
    private String targetUserId;
    private boolean isSelf = false;
    /**
     * Set from each parsed profile reply, before its code is checked.
     */
    private UserInfoBean userInfo;
    @BindView(R.id.split)
    View split;
    @BindView(R.id.noble_img_iv)
    ImageView nobleIv;
    @BindView(R.id.info_xm)
    TextView info_xm;
    /**
     * Room info snapshot taken in showForUser; bindUserInfo reads the viewer's role from it.
     */
    private LiveRoomInfoBean liveRoomInfo;
    private RoomActionCallback actionListener;
    private LiveRoomState roomState;

    public RoomUserInfoDialog(Context context) {
        super(context);
    }

    @Override
    public void setupView() {
        super.setupView();

        initData();
    }


    public void showForUser(String userId, LiveRoomState roomState, RoomActionCallback actionListener) {
        super.onShow();
        setDimAmount(0.8f);
        this.targetUserId = userId;
        liveRoomInfo = roomState.getRoomInfo();
        this.roomState = roomState;
        this.actionListener = actionListener;

        // Hidden up front; only bindUserInfo can show it again, after the profile arrives.
        set.setVisibility(View.GONE);

        // Passing this dialog as the request tag lets hide() cancel the call through
        // OkGo.cancelTag(this).
        Api.getUserInfo(roomState.getRoomInfo().getVoice().getId(), userId, this, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return context;
            }

            @Override
            public void onSuccess(String data, okhttp3.Call call, Response response) {
                userInfo = new Gson().fromJson(data, UserInfoBean.class);
                if (userInfo.getCode() != 1) {
                    return;
                }
                bindUserInfo();
            }
        });
    }


    private void bindUserInfo() {
        ViewUtils.loadImage(userInfo.getList().getAvatar(), icon);

        name.setText(userInfo.getList().getUser_nickname());
        sex.setBackgroundResource(userInfo.getList().getSex() == 1 ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);

        ViewUtils.setLevelBadge(context, level, userInfo.getList().getLevel());

        String account = "账号:";
        // Shows the luck value as the account number when it is non-zero, otherwise the plain id;
        // for example luck 0 and id 1024 give the prefix followed by 1024.
        if (userInfo.getList().getLuck() == 0) {
            account += userInfo.getList().getId();
        } else {
            account += userInfo.getList().getLuck();
        }
        top.setText(account);

        fans.setText(userInfo.getList().getFocus() + " 粉丝");
        center.setText(userInfo.getList().getAddress() + "" + "  " + formatAge(userInfo.getList().getBirthday()) + "" + "  " + userInfo.getList().getConstellation());

        bottom.setText(userInfo.getList().getSignature());

        // A focus value of "0" picks the not-followed label and the blue colour; any other value,
        // including null, picks the followed label.
        follow.setText("0".equals(userInfo.getList().getFocus()) ? "+关注" : "已关注");
        follow.setTextColor("0".equals(userInfo.getList().getFocus()) ? context.getResources().getColor(R.color.blue_user_dialog) : context.getResources().getColor(R.color.color_room_title_unselect));
        if ("1".equals(userInfo.getList().getIs_noble())) {
            nobleIv.setVisibility(View.VISIBLE);
            ViewUtils.loadImage(userInfo.getList().getNoble_img(), nobleIv);

            // Noble users get a name colour from PrivilegeUtils, with a fallback to #333333 when
            // it returns null or an empty string.
            String color = PrivilegeUtils.getPrivilegeColor(userInfo.getList().getPrivilege_id());
            name.setTextColor(!TextUtils.isEmpty(color) ? Color.parseColor(color) : Color.parseColor("#333333"));
        }
        // isSelf decides both the row layout below and whether the manage entry can appear.
        isSelf = liveRoomInfo.isMe(userInfo.getList().getId());


        // info_xm 下麦
        if (isSelf) {
            // For the current user ll_bottom is always hidden. As MC, info_xm, the lower bar and
            // the split are hidden too. Otherwise the bar shows, and info_xm appears only when the
            // saved user holds a mic seat.
            if (liveRoomInfo.isMC()) {
                info_xm.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                split.setVisibility(View.GONE);
            } else {
                if (liveRoomInfo.isOnMic(SaveData.getInstance().getId())) {
                    info_xm.setVisibility(View.VISIBLE);
                }
                rl_bottom.setVisibility(View.VISIBLE);
                split.setVisibility(View.VISIBLE);
            }
            ll_bottom.setVisibility(View.GONE);
        } else {
            info_xm.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
            split.setVisibility(View.VISIBLE);
        }


        // The manage entry appears only for another user when the viewer is an admin or the MC;
        // otherwise it keeps the GONE state set in showForUser.
        if (isSelf) {
            set.setVisibility(View.GONE);
        } else if (liveRoomInfo.getUser().getIs_admin_b() || liveRoomInfo.isMC()) {
            set.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the birthday as yyyy-MM-dd and returns a whole-year age with a suffix; a future birth
     * date, an age of 0, null or unparseable text all yield the same fixed placeholder string.
     */
    private String formatAge(String birthday) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(birthday);
            // 取当前日期
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            // 取出生年月
            Calendar born = Calendar.getInstance();
            born.setTime(date);
            int age = 0;
            if (born.after(now)) { // 如果传入的时间，在当前时间的后面，返回0岁
                age = 0;
            } else {
                // Takes the year difference and subtracts one if today's day-of-year has not
                // reached the birth day-of-year: born on day 200, today day 150, 30 years apart
                // gives 29.
                age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
                int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
                int bornDayOfYear = born.get(Calendar.DAY_OF_YEAR);

                if (nowDayOfYear < bornDayOfYear) {
                    age -= 1;
                }
            }
            String s = "";
            if (age == 0) {
                s = "保密";
            } else {
                s = age + "岁";
            }
            return s;
        } catch (Exception e) {
            return "保密";
        }
    }

    @OnClick({R.id.info_home_page, R.id.info_icon, R.id.info_follow, R.id.info_set, R.id.info_at, R.id.info_msg, R.id.info_gift, R.id.tv_report, R.id.info_xm})
    public void onC(View view) {
        switch (view.getId()) {
            case R.id.info_icon:
                // The icon, follow, message and @ actions need the loaded profile and do nothing
                // until it arrives.
                if (userInfo == null) {
                    break;
                }
                hide();
                CuckooHomePageActivity.start(context, userInfo.getList().getId());
                break;
            case R.id.info_follow:
                if (userInfo == null) {
                    break;
                }
                toggleFollow(userInfo.getList().getId());
                break;
            case R.id.info_set:
                hide();

                // Hands the profile, room state and callback on to UserManagerDialog.
                new UserManagerDialog(context).show(userInfo, roomState, actionListener);
                break;
            case R.id.info_home_page:
                hide();

                // Uses the id from showForUser, so this works before the profile has loaded; the
                // gift case below does the same.
                actionListener.onWarning(targetUserId);
                break;
            case R.id.info_gift:
                hide();

                actionListener.onSendGiftTo(targetUserId);
                break;
            case R.id.info_msg:
                if (userInfo == null) {
                    break;
                }
                hide();

                ChatLauncher.startChat(context, userInfo.getList().getId());
                break;
            case R.id.info_at:
                if (userInfo == null) {
                    break;
                }
                hide();

                MsgInputDialog dialog = new MsgInputDialog(context, roomState, actionListener);
                // Prefills the input with an @ mention of the nickname followed by a space.
                dialog.setMessage("@" + userInfo.getList().getUser_nickname() + " ");
                dialog.onShow();

                break;
            case R.id.tv_report:
                openReport();
                break;
            case R.id.info_xm:
                // findMe looks up the current user's seat; if none is found, only the dialog
                // closes.
                EvenWheatBean meList = roomState.getRoomInfo().findMe();
                if (meList != null) {
                    // Passes false and the seat location minus one, so location 3 is sent as 2.
                    actionListener.onSeatToggled(false, meList.getLocation() - 1);
                }
                hide();
                break;
        }
    }

    private void openReport() {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("REPORT_USER_ID", targetUserId);
        context.startActivity(intent);
    }

    /**
     * Sends the follow request with the saved user id and token. On code 1 the label and colour
     * follow msg.getFollow(), where 0 means not followed; otherwise the server message is shown in
     * a toast.
     */
    private void toggleFollow(String targetId) {
        Api.doLoveTheUser(targetId, SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return context;
            }

            @Override
            public void onSuccess(String data, okhttp3.Call call, Response response) {

                JsonRequestDoLoveTheUser msg = (JsonRequestDoLoveTheUser) JsonRequestDoLoveTheUser.getJsonObj(data, JsonRequestDoLoveTheUser.class);
                if (msg.getCode() == 1) {
                    follow.setText(msg.getFollow() == 0 ? "+关注" : "已关注");
                    follow.setTextColor(msg.getFollow() == 0 ? context.getResources().getColor(R.color.blue_user_dialog) : context.getResources().getColor(R.color.color_room_title_unselect));
                } else {
                    ToastUtils.showShort("关注当前player:" + msg.getMsg());
                }
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        // Cancels the profile request tagged in showForUser if it is still in flight.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_user_info;
    }

}
