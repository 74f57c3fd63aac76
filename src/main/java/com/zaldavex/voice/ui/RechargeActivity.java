/*
 * Lists recharge rules from the server in a three-column grid, lets the user pick one, and starts
 * payment for that rule. Tapping an item stores the rule's id in selectedId and marks it in the
 * adapter. The submit button sends that id, with pay type "1", in the charge request. The reply
 * decides the route: an is_wap of 1 opens the returned post URL, and anything else passes the pay
 * info to AlipayLauncher.
 */
package com.zaldavex.voice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zaldavex.voice.adapter.list.RechargeRuleAdapter;
import com.zaldavex.voice.alipay.AlipayLauncher;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestRecharge;
import com.zaldavex.voice.modle.RechargeRuleModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Recharge: pick a rule, pay through Alipay (or the WAP page); the balance changes only when the
 * payment completes on the server's side. Route /main/rechange: the chat's recharge prompt opens it.
 */
@Route(path = "/main/rechange")
public class RechargeActivity extends BaseActivity {
    /**
     * When the rules arrive, this list is cleared and refilled in place, and then the adapter is
     * told to redraw.
     */
    private final List<RechargeRuleModel> rules = new ArrayList<>();
    private RechargeRuleAdapter adapter;
    /**
     * Stays null until a rule is tapped; onClick will not send a charge request while it is null.
     */
    private String selectedId;

    public static void a(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        RecyclerView list = findViewById(R.id.rv_content_list);
        // Three rules per row.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RechargeRuleAdapter(this, rules);
        // The id is read from rules by position, so positions must match the list the adapter
        // shows.
        adapter.setOnItemClickListener((a, v, position) -> {
            selectedId = rules.get(position).getId();
            adapter.setSelectedId(selectedId);
        });
        list.setAdapter(adapter);
        // The rules are requested once, while the view is built. A reply whose code is not 1 only
        // toasts its msg, leaving the grid empty and selectedId null.
        Api.doRequestGetChargeRule(userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return RechargeActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject reply = JSON.parseObject(s);
                if (reply.getIntValue("code") != 1) {
                    ToastUtils.showShort(reply.getString("msg"));
                    return;
                }
                rules.clear();
                // The rules arrive as a JSON string under data.list. SupportNonPublicField lets
                // fastjson fill the model's non-public fields.
                rules.addAll(JSON.parseObject(reply.getJSONObject("data").getString("list"), new TypeReference<List<RechargeRuleModel>>() {
                }, Feature.SupportNonPublicField));
                adapter.setLastIndex(rules.size());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; BaseActivity's onClick is not called from here.
        if (v.getId() != R.id.btn_submit) {
            return;
        }
        if (selectedId == null) {
            ToastUtils.showShort("请选择充值金额");
            return;
        }
        // "1" is the only pay type this screen sends. The reply carries either a WAP post URL or
        // Alipay pay info.
        Api.doRequestCharge(userId, token, selectedId, "1", new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return RechargeActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestRecharge reply = JsonRequestRecharge.getJsonObj(s, JsonRequestRecharge.class);
                if (reply.getCode() != 1) {
                    ToastUtils.showShort(reply.getMsg());
                } else if (NumberUtils.toInt((Object) reply.getPay().getIs_wap()) == 1) {
                    AppUtils.openUrl(RechargeActivity.this, reply.getPay().getPost_url());
                } else {
                    // The server-built pay_info string goes to AlipayLauncher unchanged.
                    new AlipayLauncher(RechargeActivity.this).pay(reply.getPay().getPay_info());
                }
            }
        });
    }
}
