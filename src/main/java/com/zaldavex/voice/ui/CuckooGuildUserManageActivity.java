/*
 * Shows the members of one guild and opens the revenue-share editor for a tapped member. initData
 * fetches page 1 for the GUILD_ID extra into members, and the tap handler passes that member's id
 * on as an int USER_ID extra.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.GuildUserAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.modle.GuildUserModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Members of the guild in extra GUILD_ID with their income; tapping one opens its revenue shares.
 */
public class CuckooGuildUserManageActivity extends BaseActivity {
    private final List<GuildUserModel> members = new ArrayList<>();
    private GuildUserAdapter adapter;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the gift cabinet layout, which contains the rv_content_list view used here.
        return R.layout.activity_cuckoo_gift_cabinet_gift_list;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        // The list is looked up by id rather than bound with ButterKnife.
        RecyclerView list = findViewById(R.id.rv_content_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuildUserAdapter(members);
        // The member id string is parsed to an int because the ratio screen reads USER_ID with
        // getIntExtra; a non-numeric id throws NumberFormatException.
        adapter.setOnItemClickListener((a, v, position) -> startActivity(new Intent(this, CuckooChangeUserRatioActivity.class)
                .putExtra("USER_ID", Integer.parseInt(members.get(position).getId()))));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only page 1 of the members is loaded.
        Api.doRequestGetGuildUser(userId, token, getIntent().getStringExtra("GUILD_ID"), 1, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooGuildUserManageActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject reply = JSON.parseObject(s);
                // Any code other than 1 leaves the list unchanged and shows nothing.
                if (reply.getIntValue("code") == 1) {
                    members.clear();
                    members.addAll(JSON.parseObject(reply.getString("list"), new TypeReference<List<GuildUserModel>>() {
                    }, Feature.SupportNonPublicField));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
