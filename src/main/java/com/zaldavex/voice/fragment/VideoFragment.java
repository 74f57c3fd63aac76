package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.VideoListAdapter;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.json.jsonmodle.VideoModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Discover tab "video": the newest short videos in a paged grid.
 */
public class VideoFragment extends BaseFragment {
    private final List<VideoModel> videos = new ArrayList<>();
    private VideoListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private int page = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_level_name, container, false);
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_content_list);
        refreshLayout = view.findViewById(R.id.sw_refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new VideoListAdapter(getContext(), videos);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initData(View view) {
    }

    @Override
    protected void initEvent(View view) {
    }

    @Override
    protected void refreshViews(View view) {
    }

    @Override
    public void loadData() {
        load();
    }

    private void load() {
        Api.getVideoPageList(userId, token, "latest", page, "", "", new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return VideoFragment.this.getContext();
            }

            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {
                refreshLayout.setRefreshing(false);
                JSONObject reply = JSON.parseObject(json);
                if (reply.getIntValue("code") != 1 || reply.getString("data") == null) {
                    adapter.loadMoreEnd();
                    return;
                }
                List<VideoModel> list = JSON.parseObject(reply.getString("data"), new TypeReference<List<VideoModel>>() {
                }, Feature.SupportNonPublicField);
                if (page == 1) {
                    videos.clear();
                }
                videos.addAll(list);
                if (list.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        load();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        load();
    }
}
