/*
 * Lists the users the signed-in user has blacklisted and lets each one be removed. The user id and
 * token read from SaveData in initView are used by both the list request and the removal request.
 * A removal first deletes the server entry, then asks the IM SDK to drop the user and reloads the
 * list from the server.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.im.ImMessageSender;
import com.ixnenor.common.base.JsonRequestBase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The users I have blacklisted; "remove" takes one off the server list and the IM blacklist.
 */
public class BlackListActivity extends BaseActivity {
    /**
     * Backing list of the adapter; it is cleared and refilled in place, so the adapter keeps the
     * same reference.
     */
    private final List<JSONObject> users = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initListeners() {
        // Each row shows user_nickname and avatar; registering tv_relieve sends its taps to the
        // child-click listener below instead of the item-click path.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_black_list, users) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_name, item.getString("user_nickname"));
                AppUtils.loadImage(item.getString("avatar"), (ImageView) helper.getView(R.id.iv_avatar));
                helper.addOnClickListener(R.id.tv_relieve);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes users directly, so the list must not change between binding and
                // the tap.
                removeFromBlackList(users.get(position).getString("id"));
            }
        });
        RecyclerView list = findViewById(R.id.rv_content_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        getTopBar().setTitle("黑名单");
    }

    @Override
    protected void initView() {
        // userId and token are fields of BaseActivity.
        userId = SaveData.getInstance().getId();
        token = SaveData.getInstance().getToken();
    }

    @Override
    protected void initData() {
        // Only page 1 is requested, so entries beyond the first page are never shown.
        Api.doGetBlackList(userId, token, 1, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A missing data array leaves the list empty, because the loop guard stops at
                // once.
                JSONArray list = JSON.parseObject(s).getJSONArray("data");
                users.clear();
                for (int i = 0; list != null && i < list.size(); i++) {
                    users.add(list.getJSONObject(i));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }

    private void removeFromBlackList(final String toUserId) {
        Api.doRequestBlackUser(userId, token, toUserId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase request = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                // Code 1 means the server removed the entry; any other code shows the server's msg
                // and skips both the IM call and the reload.
                if (request.getCode() != 1) {
                    toast(request.getMsg());
                    return;
                }
                // The IM removal is asynchronous; its success is ignored and only an error is
                // shown.
                ImMessageSender.removeFromBlacklist(toUserId, new TIMValueCallBack<List<TIMFriendResult>>() {
                    @Override
                    public void onError(int i, String s) {
                        toast(s);
                    }

                    @Override
                    public void onSuccess(List<TIMFriendResult> result) {
                    }
                });
                // The reload starts right away without waiting for the IM result, so the list
                // follows the server state.
                initData();
            }
        });
    }
}
