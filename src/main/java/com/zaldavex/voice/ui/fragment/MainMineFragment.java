/*
 * Runs the "mine" tab. It shows the user's profile header, follow and fan counts, and a fixed menu
 * of seven entries. initView first fills the header from the user cached in SaveData.
 * loadUserInfo2 then fetches fresh data on loadData or on a swipe-to-refresh, writes the changed
 * fields back into the cache, records an account-nature preference, and redraws the header through
 * showUserInfo. userCenterData holds the last successful response and stays null until the first
 * one arrives.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.json.JsonRequestUserCenterInfo;
import com.zaldavex.voice.json.jsonmodle.UserCenterData;
import com.zaldavex.voice.ui.CuckooContactActivity;
import com.zaldavex.voice.ui.CuckooVoiceRankActivity;
import com.zaldavex.voice.ui.EditActivity;
import com.zaldavex.voice.ui.SettingActivityNew;
import com.zaldavex.voice.ui.WebViewActivity;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
import com.ixnenor.common.utils.SharedPreferencesUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

public class MainMineFragment extends BaseFragment {
    /**
     * Null until a request succeeds. The settings entry checks it before reading the mobile
     * number.
     */
    private UserCenterData userCenterData;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.menu)
    RecyclerView menu;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.ming_icon)
    ImageView icon;
    @BindView(R.id.ming_name)
    TextView ming_name;
    @BindView(R.id.ming_id)
    TextView ming_id;
    @BindView(R.id.ming_level)
    TextView ming_level;
    @BindView(R.id.ming_sex)
    View sex;
    @BindView(R.id.count_follow)
    TextView count_follow;
    @BindView(R.id.count_fans)
    TextView count_fans;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;


    BaseQuickAdapter menuAdapter;

    /**
     * Menu positions follow this array's order, and onMenuItemClick switches on position.
     * Reordering, adding or removing an entry means changing that switch as well.
     */
    MenuItem menuItems[] = {
            new MenuItem(R.mipmap.mine_rank, "排行榜"),
            new MenuItem(R.mipmap.mine_wallet, "我的钱包"),
            new MenuItem(R.mipmap.mine_profit, "我的收益"),
            new MenuItem(R.mipmap.mine_grade, "我的等级"),
            new MenuItem(R.mipmap.gift_icon, "我的礼物"),
            new MenuItem(R.mipmap.mine_help, "帮助与反馈"),
            new MenuItem(R.mipmap.mine_set, "设置"),
    };

    /**
     * Plain holder pairing a mipmap icon with a title for one menu row.
     */
    class MenuItem {
        public int iconRes;
        public String title;

        public MenuItem(int iconRes, String title) {
            this.iconRes = iconRes;
            this.title = title;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_mine_fragment;
    }

    @Override
    protected void initView(View mainView) {

        ViewUtils.setStatusBarPadding(bg);
        menu.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Arrays.asList wraps menuItems, so the adapter shows exactly these seven rows.
        menu.setAdapter(menuAdapter = new BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.item_mine_menu, Arrays.asList(menuItems)) {
            @Override
            protected void convert(BaseViewHolder holder, MenuItem item) {
                // Each row sets only its icon and title. Row clicks go through the item click
                // listener, not through views inside the row.
                holder.setImageResource(R.id.left, item.iconRes).setText(R.id.title, item.title);
            }
        });
        menuAdapter.setOnItemClickListener(this::onMenuItemClick);

        // The header is first drawn from the cached user so it shows before the network reply.
        // showUserInfo redraws it later.
        UserModel jsonObj = SaveData.getInstance().getUserInfo();
        ViewUtils.loadAvatar(jsonObj.getAvatar(), icon);
        ming_name.setText(jsonObj.getUser_nickname());
        // A luck of 0 shows the plain id after the account label; any other value shows the luck
        // value instead. For example, luck 0 with id 123 shows the label and 123.
        ming_id.setText(jsonObj.getLuck() == 0 ? "账号:  " + jsonObj.getId() : "账号:  " + jsonObj.getLuck());
        ViewUtils.setLevelBadge(getContext(), ming_level, jsonObj.getLevel());
        // A sex of 1 picks the boy icon, and any other value, including 0, picks the girl icon.
        sex.setBackgroundResource(1 == jsonObj.getSex() ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);

        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh repeats the same request as loadData. Both result paths of
                // that request stop the spinner.
                loadUserInfo2();
            }
        });
        // Scrolls to the top so the header is visible after the layout is set up.
        scroll_view.fullScroll(ScrollView.FOCUS_UP);

    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Cases 0 to 6 match the menuItems order. Any other position does nothing.
        switch (position) {
            case 0:
                getContext().startActivity(new Intent(getContext(), CuckooVoiceRankActivity.class));
                break;
            case 1: // 钱包
                WebViewActivity.start(getContext(), true, "钱包", ConfigModel.getInitData().getApp_h5().getMy_wallet());
                break;
            case 2:
                WebViewActivity.start(getContext(), true, "收益", ConfigModel.getInitData().getApp_h5().getMy_earnings());
                break;
            case 3:
                WebViewActivity.start(getContext(), true, "等级", ConfigModel.getInitData().getApp_h5().getMy_level());
                break;
            case 4:
                WebViewActivity.start(getContext(), true, "我的礼物", ConfigModel.getInitData().getApp_h5().getRoger_that_gift_url());
                break;
            case 5:
                WebViewActivity.start(getContext(), true, "帮助与反馈", ConfigModel.getInitData().getApp_h5().getUser_feedback());
                break;
            case 6:
                // Settings gets the mobile number from the last successful load, or an empty
                // string if there has been none yet.
                SettingActivityNew.start(getContext(), userCenterData == null ? "" : userCenterData.getMobile());
                break;
        }
    }

    @Override
    protected void initEvent(View mainView) {

    }

    @Override
    protected void initData(View mainView) {

    }

    @Override
    protected void refreshViews(View mainView) {

    }

    @Override
    public void loadData() {
        loadUserInfo2();
    }

    private void loadUserInfo2() {
        // userId and token come from the base fragment. The callback touches swip and other views,
        // so it needs the view still bound when it runs.
        Api.getUserDataByMe(userId, token, new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network error the spinner is stopped and a toast is shown. The cached user
                // and userCenterData are left unchanged.
                swip.setRefreshing(false);
                ToastUtils.showLong("刷新用户数据失败!");

            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonRequestUserCenterInfo bean = JsonRequestUserCenterInfo.getJsonObj(json);
                // The spinner stops before the code is checked, so it stops for every server
                // result, not only for success.
                swip.setRefreshing(false);
                if (bean.getCode() == 1) {
                    userCenterData = bean.getData();
                    // Only the fields changed here are copied into the cached user, which is then
                    // saved back. The rest of the cached record is kept.
                    UserModel userModel = SaveData.getInstance().getUserInfo();
                    userModel.setIs_open_do_not_disturb(userCenterData.getIs_open_do_not_disturb());
                    userModel.setAvatar(userCenterData.getAvatar());
                    userModel.setUser_nickname(userCenterData.getUser_nickname());
                    userModel.setUser_auth_status(userCenterData.getUser_auth_status());
                    Log.i("认证", "onSuccess: "+userCenterData.getUser_auth_status());
                    userModel.setLevel(userCenterData.getLevel());
                    userModel.setLuck(userCenterData.getLuck());
                    SaveData.getInstance().saveData(userModel);
                    // The preference is set to "anchor" only when sex is 2 and the auth status
                    // parses to 1. Every other mix, such as sex 2 with status 0, stores "boss".
                    if (userCenterData.getSex() == 2
                            && NumberUtils.toInt((Object) userCenterData.getUser_auth_status()) == 1) {
                        SharedPreferencesUtils.setParam(getContext(), "AccountNature", "anchor");
                    } else {
                        SharedPreferencesUtils.setParam(getContext(), "AccountNature", "boss");
                    }
                    // Runs after the save, so the header and the cache show the same values.
                    showUserInfo();
                } else if (bean.getCode() == 10001) {
                    showLoginDialog();
                } else {
                    // Any other code shows the server's message as a toast.
                    showToast(getContext(), bean.getMsg());
                }
            }
        });

    }

    private void showUserInfo() {
        // The spinner is stopped again here, which is harmless if it was already stopped.
        swip.setRefreshing(false);
        scroll_view.fullScroll(ScrollView.FOCUS_UP);
        // A luck of 0 shows the id saved in SaveData rather than an id from the response.
        ming_id.setText(userCenterData.getLuck() == 0 ? "账号:  " + SaveData.getInstance().getId() : "账号:  " + userCenterData.getLuck());
        ViewUtils.loadAvatar(userCenterData.getAvatar(), icon);
        ming_name.setText(userCenterData.getUser_nickname());
        ming_level.setText(userCenterData.getLevel());
        sex.setBackgroundResource(1 == userCenterData.getSex() ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);
        // Follow and fan counts are filled only here, so they stay as the layout default until a
        // load succeeds.
        count_follow.setText(userCenterData.getAttention_all());
        count_fans.setText(userCenterData.getAttention_fans());
    }

    @Override
    @OnClick({R.id.click_mine, R.id.click_edit,R.id.click_fans,R.id.click_follow})
    public void onClick(View v) {
        // Follow and fans open the same contacts screen, told apart only by the string extra
        // passed in.
        switch (v.getId()) {
            case R.id.click_follow:
                startPageWithExtra(getContext(), CuckooContactActivity.class, "关注");

                break;
            case R.id.click_fans:
                startPageWithExtra(getContext(), CuckooContactActivity.class, "粉丝");
                break;
            case R.id.click_edit:
                startPage(getContext(), EditActivity.class);
                break;
            case R.id.click_mine:
                // Opens the user's own home page using the saved id.
                CuckooHomePageActivity.start(getContext(), SaveData.getInstance().getId());
                break;
        }
    }

    //=============================paga user kickout=========================================================
    private void showLoginDialog() {
        // Shown when the server returns code 10001 to the user-data request.
        LoginUtils.showKickOutDialog(getContext());
    }
}
