/*
 * Shows a full-width dialog docked at the bottom that lists the users of one live room, fetched
 * page by page for that room id. onCreate wires the views and sends the first request.
 * Pull-to-refresh resets to page 1 and the adapter's load-more hook moves to the next page, and
 * both go through requestUserList. Its callback either adds the returned users or ends paging. The
 * users list is the adapter's own data, so it is changed in place and then redrawn. Item taps and
 * clicks on the shut-down view are passed to the caller's listener.
 */
package com.zaldavex.voice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.LiveUserAdapter;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.json.live.LiveUserList;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

/**
 * 直播间用户列表弹窗
 */
public class LiveUserListDialog extends Dialog implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    SwipeRefreshLayout refreshLayout;
    private TextView view;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * This is the 1-based page that is being requested now. When a later page fails it goes back
     * by one, so the next load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * This same list object backs the adapter, so clear and addAll change what the adapter shows
     * once it is notified.
     */
    private List<LiveUserList.DataBean> users = new ArrayList<>();
    private Context context;
    private String liveId;
    private OnUserListActionListener listener;

    public LiveUserListDialog(Context context, String liveId, OnUserListActionListener listener) {
        super(context, R.style.SignDialogStyle);
        this.context = context;
        this.liveId = liveId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_user_list);
        initViews();
        bindListeners();
        setupWindow();
        loadUsers();
    }

    private void initViews() {
        view = findViewById(R.id.user_list_shut_down);
        //刷新
        refreshLayout = findViewById(R.id.user_list_swipe);
        recyclerView = findViewById(R.id.user_list_recyclerview);
        adapter = new LiveUserAdapter(context, users);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // This stops load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    private void bindListeners() {
        view.setOnClickListener(this);
    }

    private void loadUsers() {
        requestUserList();
    }

    private void requestUserList() {
        Api.getLiveUserList(liveId, pageIndex, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return LiveUserListDialog.this.getContext();
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                Log.d("lygetUserList", data);
                JsonRequest json = JsonRequest.getJsonObj(data);
                // A code of 1 means success. Any other code ends paging and leaves the list as it
                // is.
                if (json.getCode() == 1) {
                    LiveUserList postListData = LiveUserList.objectFromData(json.getData().toString());
                    showUsers(postListData.getData());
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshLayout.setRefreshing(false);
                // Page 1 never goes below 1. If page 2 fails, pageIndex returns to 1, and the next
                // load-more adds one and asks for page 2 again.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                adapter.loadMoreFail();
                ToastUtils.showLong(e.getMessage());
            }
        });

    }

    private void showUsers(List<LiveUserList.DataBean> postListData) {
        refreshLayout.setRefreshing(false);
        // A new first page replaces the old rows instead of being appended to them.
        if (pageIndex == 1) {
            users.clear();
        }
        // An empty page marks the end of the list. A non-empty page lets load-more fire again.
        if (postListData.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        users.addAll(postListData);
        if (pageIndex == 1) {
            // Page 1 goes through setNewData. Later pages only need a redraw of the shared list.
            adapter.setNewData(users);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showEmptyState() {
        refreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        adapter.loadMoreEnd();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The click position is used directly as an index into users.
        listener.onUserSelected(i, users.get(i).getUid());
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showUsers clear the list before it adds the reply.
        pageIndex = 1;
        requestUserList();
    }

    @Override
    public void onLoadMoreRequested() {
        // If the count passes the check, pageIndex goes up, for example from 2 to 3, and that page
        // is requested. Otherwise no request is made and the list is marked as fully loaded.
        if (AppUtils.isMultipleOfTwenty(users.size())) {
            pageIndex += 1;
            requestUserList();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * This stretches the dialog to the screen width and docks it at the bottom. It runs after
     * setContentView in onCreate.
     */
    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Clicks are only passed on here. The dialog does not dismiss itself.
        listener.onViewClicked(view);
    }

    public interface OnUserListActionListener {
        void onUserSelected(int position, String uid);

        void onViewClicked(View view);
    }
}
