/*
 * Shows a centred dialog with a live-room user's profile, filled from the LiveUserBean passed to
 * the constructor, and lets the viewer follow that user, message them or open their page.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView, and initView
 * copies the bean's fields into those views. onStart sizes the window and registers with EventBus,
 * and onStop unregisters, so the registration lasts only while the dialog is started. A follow
 * goes through Api.doLoveTheUser with the viewer's id and token.
 */
package com.zaldavex.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.event.CuckooSelectGiftEvent;
import com.zaldavex.voice.R;
import com.zaldavex.voice.dialog.BaseLazyFragment;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.json.live.LiveUserBean;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.utils.AppUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.api.ApiUtils;
import com.http.okhttp.interfaces.JsonCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息dialog
 */
@SuppressLint("ValidFragment")
public class CuckooUserInfoDialogFragment extends BaseLazyFragment {

    @BindView(R.id.user_head_image)
    CircleImageView userHeadImage;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.user_level)
    TextView userLevel;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.user_auth)
    ImageView userAuth;
    @BindView(R.id.user_sign)
    TextView userSign;
    @BindView(R.id.user_follow_num)
    TextView userFollowNum;
    @BindView(R.id.user_fans_num)
    TextView userFansNum;
    @BindView(R.id.user_send_coin_num)
    TextView userSendCoinNum;
    @BindView(R.id.user_receive_coin_num)
    TextView userReceiveCoinNum;
    @BindView(R.id.tv_add_follow)
    TextView tvAddFollow;
    @BindView(R.id.follow_layout)
    RelativeLayout followLayout;
    @BindView(R.id.private_letter_layout)
    RelativeLayout privateLetterLayout;
    @BindView(R.id.home_page_layout)
    RelativeLayout homePageLayout;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, so it
     * must be set before the view is destroyed.
     */
    Unbinder binding;
    private String currentUserId;
    private String userToken;
    private String targetUserId;
    private LiveUserBean userBean;

    /**
     * The viewer's id and token, the shown user's id and that user's data come only through this
     * constructor, which the ValidFragment suppression allows even though Android normally
     * recreates fragments with a no-argument constructor.
     */
    public CuckooUserInfoDialogFragment(String currentUserId, String userToken, String targetUserId, LiveUserBean userBean) {
        this.targetUserId = targetUserId;
        this.currentUserId = currentUserId;
        this.userToken = userToken;
        this.userBean = userBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_user_dialog;
    }

    @Override
    public void initView(View mRoot) {
        // Drops the dialog's title bar before every bound view is filled from userBean.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The avatar is loaded only when ApiUtils.isTrueUrl accepts it; otherwise the layout's own
        // image stays.
        if (ApiUtils.isTrueUrl(userBean.getAvatar())) {
            AppUtils.loadEmptyPlaceholderImage(getContext(), AppUtils.getFullUrl(userBean.getAvatar()), userHeadImage);
        }
        userNickname.setText(userBean.getUser_nickname());
        // A null or empty address hides the row instead of showing blank text.
        if (userBean.getAddress() != null && !userBean.getAddress().equals("")) {
            userAddress.setText(userBean.getAddress());
        } else {
            userAddress.setVisibility(View.GONE);
        }
        // Only sex 1 gets the male icon; any other value, including 0, gets the female one.
        if (userBean.getSex() == 1) {
            userSex.setBackgroundResource(R.mipmap.live_man);
        } else {
            userSex.setBackgroundResource(R.mipmap.live_sex_woman);
        }
        // Only user_status 1 shows the verified badge; every other value shows the unverified one.
        if (userBean.getUser_status() == 1) {
            userAuth.setBackgroundResource(R.mipmap.user_auth_yes);
        } else {
            userAuth.setBackgroundResource(R.mipmap.liveuser_auth_no);
        }
        // A level of 5 is shown as "5级".
        userLevel.setText(userBean.getLevel() + "级");
        userFollowNum.setText(String.valueOf(userBean.getFollow()));
        userFansNum.setText(String.valueOf(userBean.getFans()));
        userSendCoinNum.setText(String.valueOf(userBean.getScore()));
        userReceiveCoinNum.setText(String.valueOf(userBean.getIncome_total()));
        // is_follow 1 shows the followed label in colorTextG3; any other value shows the
        // add-follow prompt in its own colour.
        if (userBean.getIs_follow() == 1) {
            tvAddFollow.setText("已关注");
            tvAddFollow.setTextColor(getResources().getColor(R.color.colorTextG3));
        } else {
            tvAddFollow.setText("+关注");
            tvAddFollow.setTextColor(getResources().getColor(R.color.live_add_follow_color));
        }
    }

    /**
     * Sends a follow of userId on behalf of currentUserId with userToken. Only a reply whose code
     * is 1 shows the success toast and closes the dialog; any other reply leaves the dialog open
     * with no message.
     */
    private void followUser(String userId) {
        Api.doLoveTheUser(
                userId,
                currentUserId,
                userToken,
                new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        // The callback takes its context from the fragment at the moment the reply
                        // is handled.
                        return CuckooUserInfoDialogFragment.this.getContext();
                    }

                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        if (JsonRequest.getJsonObj(json).getCode() == 1) {
                            ToastUtils.showLong("关注成功");
                            CuckooUserInfoDialogFragment.this.dismiss();
                        }
                    }
                }
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // On a 1080 px wide screen at density 3, dp2px(60) is 180, so the dialog is 900 px wide
        // with 90 px free on each side.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The width is ScreenUtils.getScreenWidth() minus ConvertUtils.dp2px(60.0F), and centring splits the leftover evenly between
        // both sides.
        windowParams.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60.0F);
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooSelectGiftEvent event) {

    }

    //重写onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding to that view fills the @BindView fields and
        // wires the three layouts to onViewClicked.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @OnClick({R.id.follow_layout, R.id.private_letter_layout, R.id.home_page_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.follow_layout:
                // Following oneself is refused before any request is sent. This equals call needs
                // currentUserId to be non-null, while the message branch uses TextUtils.equals,
                // which tolerates null.
                if (currentUserId.equals(targetUserId)) {
                    ToastUtils.showLong("不能对自己关注");
                } else {
                    // A user who is already followed gets a toast instead of a second request.
                    if (userBean.getIs_follow() == 1) {
                        ToastUtils.showLong("已关注");
                    } else {
                        followUser(targetUserId);
                    }
                }
                break;
            case R.id.private_letter_layout:
                if (TextUtils.equals(currentUserId, targetUserId)) {
                    ToastUtils.showLong("不能给自己发私信");
                } else {
                    // Opening the chat or the profile page also dismisses the dialog; the profile
                    // page opens even for the viewer's own id.
                    ChatLauncher.startPrivateChat(getContext(), targetUserId);
                    dismiss();
                }
                break;
            case R.id.home_page_layout:
                ChatLauncher.openUserPage(getContext(), targetUserId);
                dismiss();
                break;
        }
    }
}
