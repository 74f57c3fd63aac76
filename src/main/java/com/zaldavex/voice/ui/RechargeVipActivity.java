/*
 * Shows the user's VIP state, the VIP plans and the available pay ways, and starts payment for the
 * chosen plan with the chosen pay way. One request in initView fills everything: the header
 * (nickname, avatar, VIP state), the plan list and the pay-way list. Tapping a plan stores its id
 * in selectedId. Tapping a pay way calls pay with that way's position plus one, which sends the
 * plan id and pay type to the server and passes the returned pay info to AlipayLauncher. Paying
 * before a plan is picked only shows a toast.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.blankj.utilcode.util.ToastUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PayWayAdapter;
import com.zaldavex.voice.adapter.list.RechargeRuleAdapter;
import com.zaldavex.voice.alipay.AlipayLauncher;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestRecharge;
import com.zaldavex.voice.modle.RechargeRuleModel;
import com.zaldavex.voice.modle.RechargeVipBean;
import com.zaldavex.voice.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.Call;
import okhttp3.Response;

/**
 * VIP purchase (route /main/rechangeVip, opened from the chat input when chatting needs VIP):
 * state, plans, and a pay way per plan; the order stays unpaid until the payer reports success.
 */
@Route(path = "/main/rechangeVip")
public class RechargeVipActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.rechange_vip_name)
    TextView rechangeVipName;
    @BindView(R.id.user_info_rl)
    RelativeLayout userInfoRl;
    @BindView(R.id.top_tab_ll)
    LinearLayout topTabLl;
    @BindView(R.id.rechange_Vip_rv)
    RecyclerView vipListRv;
    @BindView(R.id.vip_state)
    TextView vipState;
    @BindView(R.id.pay_way_rv)
    RecyclerView payWayRv;

    /**
     * The plans shown by vipAdapter; refilled in place when the VIP data arrives.
     */
    private final List<RechargeRuleModel> vips = new ArrayList<>();
    /**
     * Pay ways in server order; each one's position becomes its pay type in pay.
     */
    private final List<RechargeVipBean.PayListBean> payWays = new ArrayList<>();
    private RechargeRuleAdapter vipAdapter;
    /**
     * Stays null until the VIP data arrives, because it is built in the reply handler.
     */
    private PayWayAdapter payWayAdapter;
    /**
     * Id of the tapped plan. Null means no plan is picked, and pay then sends no request.
     */
    private String selectedId;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_vip;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        // The plan adapter is attached before any data arrives, so it starts empty and is redrawn
        // after the reply.
        vipListRv.setLayoutManager(new LinearLayoutManager(this));
        vipAdapter = new RechargeRuleAdapter(this, vips);
        vipAdapter.setOnItemClickListener((a, v, position) -> {
            selectedId = vips.get(position).getId();
            vipAdapter.setSelectedId(selectedId);
        });
        vipListRv.setAdapter(vipAdapter);
        // Only the layout manager is set here; the pay-way adapter is attached later, in the reply
        // handler.
        payWayRv.setLayoutManager(new LinearLayoutManager(this));
        Api.getVipData(userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return RechargeVipActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject reply = JSON.parseObject(s);
                // Any code other than 1 stops here: the message is toasted and neither list is
                // filled, so there is no pay way to tap.
                if (reply.getIntValue("code") != 1) {
                    ToastUtils.showShort(reply.getString("msg"));
                    return;
                }
                JSONObject data = reply.getJSONObject("data");
                rechangeVipName.setText(data.getString("user_nickname"));
                AppUtils.loadImage(AppUtils.toImageUrl(data.getString("avatar")), ivAvatar);
                // An is_vip of 1 shows the expiry from vip_time; any other value shows the
                // not-opened text.
                vipState.setText(data.getIntValue("is_vip") == 1 ? "VIP至 " + data.getString("vip_time") : "未开通VIP");
                vips.clear();
                // vip_list and pay_list arrive as JSON strings inside data and are parsed into
                // typed lists. SupportNonPublicField lets fastjson set non-public fields.
                vips.addAll(JSON.parseObject(data.getString("vip_list"), new TypeReference<List<RechargeRuleModel>>() {
                }, Feature.SupportNonPublicField));
                payWays.clear();
                payWays.addAll(JSON.parseObject(data.getString("pay_list"), new TypeReference<List<RechargeVipBean.PayListBean>>() {
                }, Feature.SupportNonPublicField));
                vipAdapter.setLastIndex(vips.size());
                vipAdapter.notifyDataSetChanged();
                // The adapter copies its list, so it is made once the pay ways are known.
                payWayAdapter = new PayWayAdapter(RechargeVipActivity.this, payWays);
                // The pay type is the 1-based position: tapping the first pay way sends "1", and
                // tapping the third sends "3".
                payWayAdapter.setListener((position, payBean) -> pay(position + 1));
                payWayRv.setAdapter(payWayAdapter);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * payType is the 1-based position of the tapped pay way.
     */
    private void pay(int payType) {
        if (selectedId == null) {
            ToastUtils.showShort("请选择VIP套餐");
            return;
        }
        // Every pay type gets the same handling of the reply: a success code passes pay_info to
        // AlipayLauncher, and any other code toasts the message.
        Api.selectToPay(userId, token, selectedId, String.valueOf(payType), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return RechargeVipActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestRecharge reply = JsonRequestRecharge.getJsonObj(s, JsonRequestRecharge.class);
                if (reply.getCode() != 1) {
                    ToastUtils.showShort(reply.getMsg());
                } else {
                    new AlipayLauncher(RechargeVipActivity.this).pay(reply.getPay().getPay_info());
                }
            }
        });
    }
}
