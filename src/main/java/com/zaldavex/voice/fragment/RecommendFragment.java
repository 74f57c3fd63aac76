package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.StarEmceeAdapter;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.json.JsonRequestsTarget;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Discover tab "recommend": recommended users in a paged grid; tap one to chat.
 */
public class RecommendFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private final List<TargetUserData> users = new ArrayList<>();
    private StarEmceeAdapter adapter;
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
        adapter = new StarEmceeAdapter(getContext(), users);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(this);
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
        Api.getRecommendUserList(userId, token, page, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return RecommendFragment.this.getContext();
            }

            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {
                refreshLayout.setRefreshing(false);
                JsonRequestsTarget reply = JsonRequestsTarget.getJsonObj(json);
                if (reply.getCode() != 1) {
                    adapter.loadMoreEnd();
                    showToast(RecommendFragment.this.getContext(), reply.getMsg());
                    return;
                }
                if (page == 1) {
                    users.clear();
                }
                users.addAll(reply.getData());
                if (reply.getData().isEmpty()) {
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

    @Override
    public void onItemClick(BaseQuickAdapter a, View view, int position) {
        ARouter.getInstance().build("/main/chatactivity").withString("to_user_id", users.get(position).getId()).navigation(getContext());
    }
}
