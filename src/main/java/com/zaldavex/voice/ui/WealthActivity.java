/*
 * Shows the user's coin balance and a grouped list of wealth actions, and sends taps to the
 * recharge, withdrawal and detail screens. Views are looked up in initListeners. initComponents
 * then styles the top bar and initTopBar builds the list section, with the activity as click
 * listener for both. The balance is fetched in onResume and again after a recharge event, and
 * jsonCallback writes it into coinText only when the response code is 1.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.message.CodeMessageHolder;
import com.ixnenor.common.gift.model.JsonRequestDoGetWealthPage;
import com.zaldavex.voice.utils.ViewUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.RequestConfig;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import okhttp3.Response;
import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class WealthActivity extends BaseActivity {
    private QMUIGroupListView groupListView;
    private QMUITopBar topBar;
    private TextView coinText;

    //回调监听
    private JsonCallback jsonCallback = new JsonCallback() {
        @Override
        public Context getContextToJson() {
            return getContext();
        }

        @Override
        public void onSuccess(String str, Call call, Response response) {
            // The raw JSON body is parsed into the wealth page model; any code other than 1 leaves
            // the balance already on screen unchanged.
            JsonRequestDoGetWealthPage jsonRequestBase = (JsonRequestDoGetWealthPage) JsonRequestDoGetWealthPage.getJsonObj(str, JsonRequestDoGetWealthPage.class);
            if (jsonRequestBase.getCode() == 1) {
                coinText.setText(jsonRequestBase.getCoin());
            }
        }
    };

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        // Views are bound here rather than in initView. Both builders called below depend on
        // groupListView, topBar and tv_total_coin_name existing in activity_wealth.
        groupListView = (QMUIGroupListView) findViewById(R.id.groupListView);
        topBar = (QMUITopBar) findViewById(R.id.qmui_top_bar);
        coinText = (TextView) findViewById(R.id.tv_coin);
        initComponents();
        initTopBar();
    }

    private void initComponents() {
        topBar.setBackgroundColor(getResources().getColor(R.color.admin_color));
        // Existing left views are cleared first so only the white back button remains; onClick
        // matches its id all_backbtn to finish the activity.
        topBar.removeAllLeftViews();
        topBar.addLeftImageButton(R.drawable.icon_back_white, R.id.all_backbtn).setOnClickListener(this);
        // The right button takes its id from com.xiaohaitun.voice.R, and onClick compares against
        // that same constant to open the detail page.
        Button btn = topBar.addRightTextButton(getString(R.string.detail), com.xiaohaitun.voice.R.id.right_btn);
        com.qmuiteam.qmui.qqface.QMUIQQFaceView append = topBar.setTitle(getString(R.string.wealth));
        append.setTextColor(getResources().getColor(R.color.white));
        // A top padding of 40 through ViewUtils.dp2px moves the title down inside the bar.
        append.setPadding(0, ViewUtils.dp2px(40.0F), 0, 0);
        btn.setOnClickListener(this);
        btn.setTextColor(getResources().getColor(R.color.white));
        TextView tvTotalCoinName = (TextView) findViewById(R.id.tv_total_coin_name);
        tvTotalCoinName.setText(RequestConfig.getConfigObj().getCurrency());
    }


    @Override
    protected void initEvents() {

    }


    private void initTopBar() {
        // The recharge label appends the configured currency name, so the same currency text
        // appears here, in the section title and in tv_total_coin_name.
        QMUICommonListItemView rechargeItem = groupListView.createItemView(getString(R.string.recharge) + RequestConfig.getConfigObj().getCurrency());
        // These ids are the values onClick switches on.
        rechargeItem.setId(R.id.wealth_recharge);
        QMUICommonListItemView cashItem = groupListView.createItemView(getString(R.string.income_cash));
        cashItem.setId(R.id.wealth_cash);
        QMUICommonListItemView splitItem = groupListView.createItemView(getString(R.string.income_ratio));
        splitItem.setId(R.id.wealth_split);

        // 1: 右侧箭头
        rechargeItem.setAccessoryType(1);
        cashItem.setAccessoryType(1);
        splitItem.setAccessoryType(1);
        // The section takes this activity as the click listener for its items.
        QMUIGroupListView.newSection(this)
                .setTitle(RequestConfig.getConfigObj().getCurrency() + getString(R.string.wealth_tips1))
                .addItemView(rechargeItem, this)
                .addItemView(cashItem, this)
                .addItemView(splitItem, this)
                .addTo(groupListView);
    }


    @Override
    protected void onResume() {
        // Requesting on every resume means the balance is fetched again after returning from
        // RechargeActivity or the web pages opened below.
        super.onResume();
        // 请求财富信息
        requestWealthInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wealth_recharge:
                RechargeActivity.a(this);
                break;

            case R.id.wealth_cash:
                // The withdrawal screen is a web page whose URL comes from the H5 links in the
                // app's initial configuration.
                WebViewActivity.a(this, true, "收益", ConfigModel.getInitData().getApp_h5().getUser_withdrawal());
                break;

            case R.id.all_backbtn:
                finish();
                break;

            case com.xiaohaitun.voice.R.id.right_btn:
                WebViewActivity.a(this, true, getString(R.string.detail), RequestConfig.getConfigObj().getMyDetailUrl());
                break;

            default:
                break;
        }
    }

    /**
     * 微信充值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayCommon(CodeMessageHolder commonMessage) {
        // The event's message is shown, then the balance is requested again so the new amount
        // appears.
        ToastUtils.showLong(commonMessage.message);
        requestWealthInfo();
    }


    private void requestWealthInfo() {
        // userId and token are not declared here and come from BaseActivity; the response goes to
        // the shared jsonCallback.
        Api.doRequestGetWealthPageInfo(userId, token, jsonCallback);
    }
}
