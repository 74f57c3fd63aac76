/*
 * Shows a two-column grid of emcee cards for one level, paged from the server, with
 * pull-to-refresh and load-more, and opens a chat when a card is tapped. The level id comes from
 * the "LEVEL_ID" argument read in initView. Every fetch goes through loadEmceeList with the shared
 * pageIndex. Refresh resets it to 1, load-more raises it, and a failed later page rolls it back.
 * The adapter wraps emceeList itself, so the callback edits that list in place and then notifies
 * the adapter.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.StarEmceeAdapter;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.json.JsonRequestDoGetStarEmceeList;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class LevelEmceeListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private StarEmceeAdapter emceeAdapter;
    private List<TargetUserData> emceeList = new ArrayList<>();
    private String levelId;
    /**
     * Page number sent with each request. Page 1 replaces the list, and later pages append to it.
     */
    private int pageIndex = 1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_level_name, container, false);
    }

    @Override
    protected void initData(View view) {

    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_content_list);
        refreshLayout = view.findViewById(R.id.sw_refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        emceeAdapter = new StarEmceeAdapter(getContext(), emceeList);
        recyclerView.setAdapter(emceeAdapter);
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of this
        // RecyclerView.
        emceeAdapter.setOnLoadMoreListener(this, recyclerView);

        // Stops load-more from firing while the first page does not yet fill the screen.
        emceeAdapter.disableLoadMoreIfNotFullPage();
        emceeAdapter.setOnItemClickListener(this);

        // loadData reads levelId and the adapter, so it must run only after initView has set them.
        levelId = getArguments().getString("LEVEL_ID");
    }

    @Override
    protected void initEvent(View view) {
    }

    @Override
    protected void refreshViews(View view) {
    }

    @Override
    public void loadData() {
        loadEmceeList();
    }

    private void loadEmceeList() {
        Api.doRequestGetStarEmceeList(levelId, pageIndex, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return LevelEmceeListFragment.this.getContext();
            }

            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {
                refreshLayout.setRefreshing(false);
                JsonRequestDoGetStarEmceeList request = (JsonRequestDoGetStarEmceeList) JsonRequestBase.getJsonObj(json, JsonRequestDoGetStarEmceeList.class);
                // Only code 1 counts as success. Any other code stops further load-more and shows
                // the server message.
                if (request.getCode() == 1) {
                    // A refresh drops the old rows. Later pages keep them and add the new rows
                    // after them.
                    if (pageIndex == 1) {
                        emceeList.clear();
                    }
                    emceeList.addAll(request.getData());
                    // An empty page means there are no more rows, so load-more is ended rather
                    // than just completed.
                    if (request.getData().size() == 0) {
                        emceeAdapter.loadMoreEnd();
                    } else {
                        emceeAdapter.loadMoreComplete();
                    }
                    emceeAdapter.notifyDataSetChanged();
                    return;
                }
                emceeAdapter.loadMoreEnd();
                showToast(LevelEmceeListFragment.this.getContext(), request.getMsg());
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshLayout.setRefreshing(false);
                // A failed later page undoes the increment so the next load-more asks for the same
                // page again. For example, if page 3 fails, pageIndex goes back to 2 and the retry
                // requests 3. A failed first page changes nothing.
                if (pageIndex > 1) {
                    pageIndex--;
                    emceeAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadEmceeList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, so the callback sees the new page number.
        pageIndex++;
        loadEmceeList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes emceeList directly, because the adapter has no header and displays
        // this same list.
        ChatLauncher.startChat(getContext(), emceeList.get(position).getId());
    }
}
