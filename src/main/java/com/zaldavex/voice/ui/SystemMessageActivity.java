/*
 * Shows the list of system messages. The list is fetched when the screen opens and again on each
 * pull-to-refresh, and each response replaces the contents of mData in place. The adapter reads
 * the same mData. Tapping the link view in an item opens a web page with that message's title and
 * URL.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.SystemMessageAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestSystemMessage;
import com.zaldavex.voice.modle.SystemMessageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

/*系统消息*/
public class SystemMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private QMUITopBar topBar;//标题栏
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The adapter reads this same list, so it must be changed in place and then notified, not
     * replaced.
     */
    private List<SystemMessageModel> mData = new ArrayList<>();
    private SystemMessageAdapter mAdapter;

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        topBar = (QMUITopBar) findViewById(R.id.qmui_top_bar);
        topBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.admin_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SystemMessageAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        // Child clicks go to onItemChildClick; only the link view is handled there.
        mAdapter.setOnItemChildClickListener(this);

    }


    @Override
    protected void initEvents() {

        topBar.setTitle(getString(R.string.system_msg));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initView() {
        initComponents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backbtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected Context getContext() {
        return SystemMessageActivity.this;
    }


    private void initComponents() {
        // Used both for the first load and for every pull-to-refresh.
        Api.doRequestGetSystemMessageList(userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The refresh spinner and loading state are cleared before the code is checked, so
                // they stop even when the server reports an error.
                refreshLayout.setRefreshing(false);
                dismissLoading();
                JsonRequestSystemMessage messageDataModel = (JsonRequestSystemMessage) JsonRequestSystemMessage.getJsonObj(result, JsonRequestSystemMessage.class);
                if (messageDataModel.getCode() == 1) {
                    // Clearing first makes each load replace the list, so a refresh never shows
                    // duplicates.
                    mData.clear();
                    mData.addAll(messageDataModel.getList());
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure only the spinner stops; the earlier messages stay on screen.
                refreshLayout.setRefreshing(false);
            }
        });


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_tv_url:
                // position indexes mData, the list the adapter shows, so it gives the tapped
                // message's title and URL.
                WebViewActivity.start(SystemMessageActivity.this, true, mData.get(position).getTitle(), mData.get(position).getUrl());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the whole list from the server.
        initComponents();
    }
}
