/*
 * Shows the pending join requests of one guild and admits a user when the row is tapped. initData
 * fetches page 1 for the GUILD_ID extra and refills applies; pull-to-refresh calls the same
 * method. An admission posts action "1" and then reloads, so an admitted user drops off the list.
 */
package com.zaldavex.voice.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.GuildApplyAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.modle.GuildUserModel;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Join requests of the guild in extra GUILD_ID; tapping one admits the user.
 */
public class CuckooGuildApplyListActivity extends BaseActivity {
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    @BindView(R.id.rv_content_list)
    RecyclerView rv_content_list;

    /**
     * Backing list of the adapter; the tap handler indexes it by position.
     */
    private final List<GuildUserModel> applies = new ArrayList<>();
    private GuildApplyAdapter adapter;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_guild_apply_list;
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh reruns the same page-1 fetch as the first load.
        sw_refresh.setOnRefreshListener(this::initData);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        rv_content_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuildApplyAdapter(applies);
        // Any tap admits: action "1" is the only action sent from this screen.
        adapter.setOnItemClickListener((a, v, position) -> audition(applies.get(position).getId(), "1"));
        rv_content_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only page 1 of the requests is loaded.
        Api.doRequestGetGuildApplyUser(userId, token, getIntent().getStringExtra("GUILD_ID"), 1, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooGuildApplyListActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The spinner is stopped before the code is checked, so it also stops on a failed
                // answer.
                sw_refresh.setRefreshing(false);
                JSONObject reply = JSON.parseObject(s);
                if (reply.getIntValue("code") == 1) {
                    applies.clear();
                    applies.addAll(JSON.parseObject(reply.getString("list"), new TypeReference<List<GuildUserModel>>() {
                    }, Feature.SupportNonPublicField));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The spinner is also stopped on a network error, so it never keeps spinning.
                sw_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * The reply's code is not checked; every answer triggers a reload, which shows the server's
     * actual state.
     */
    private void audition(String id, String action) {
        Api.doRequestAudition(userId, token, id, action, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooGuildApplyListActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                initData();
            }
        });
    }
}
