/*
 * Shows one paginated ranking list (consumption, earnings or rooms, chosen by rankType) for one
 * period. The host calls configure and setShowBottom before the view is built. initView makes the
 * header and initData wires the adapter; loadData, pull-to-refresh and load-more all end in
 * loadRankList. Page 1 replaces both lists and hands the first three entries to the header, while
 * each later page is appended to displayRanks. The page field is shared by all requests, so each
 * callback keeps its own copy of the page it asked for.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.RankAdapter2;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.json.JsonRequestVoiceRank;
import com.zaldavex.voice.modle.VocieRankModel;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
import com.zaldavex.voice.ui.live.view.VocieRankingHeaderView;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class VoiceAppRankListFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VocieRankingHeaderView headerView;
    private RankAdapter2 adapter;
    /**
     * Holds the full page-1 result, top three included, and is only passed to the header.
     */
    private List<VocieRankModel> allRanks = new ArrayList<>();
    /**
     * Backs the adapter: entries from rank four on for page 1, plus every later page appended in
     * order.
     */
    private List<VocieRankModel> displayRanks = new ArrayList<>();
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    /**
     * Read only in initData, so setShowBottom must run before the view is created.
     */
    private boolean showBottom;
    /**
     * Next page to request, starting at 1; loadData and onRefresh reset it and onLoadMoreRequested
     * advances it.
     */
    private int page = 1;
    private String rankType;
    private String period;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_voice_ranking_list, container, false);
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.ranking_fresh);
        recyclerView = view.findViewById(R.id.ranking_recyclerview);
        headerView = new VocieRankingHeaderView(getContext());
        headerView.setActivity(getActivity());

    }

    @Override
    public void loadData() {
        page=1;
        loadRankList();
    }

    @Override
    protected void initData(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener(this);
        // When the view is rebuilt, the old adapter's header and footer are detached before a new
        // adapter replaces it.
        if (adapter != null) {
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();

        }
        // Built over displayRanks, the same list the load callbacks fill and later pass to
        // setNewData.
        adapter = new RankAdapter2(displayRanks, getContext(), isRoomMode(),isPrettyMode());
        headerView.setIsRoom(isRoomMode());
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener((baseAdapter, itemView, position) -> onRankItemClick(baseAdapter, itemView, position));
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setAdapter(adapter);

        // Visibility is set once here from showBottom; changing showBottom afterwards does not
        // touch this view.
        if (showBottom) {
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent(View view) {
    }

    private void onRankItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Room rankings enter the room with the entry's id; other modes open the home page for
        // that id. The position indexes displayRanks, which leaves out the top three shown in the
        // header.
        if (!isRoomMode()) {
            CuckooHomePageActivity.start(getContext(), displayRanks.get(position).getId());
        }else{
            ChatLauncher.enterRoom(getActivity(),displayRanks.get(position).getId(),"");
        }
    }

    @Override
    protected void refreshViews(View rootView) {
    }


    @Override
    public void onRefresh() {
        page = 1;
        loadRankList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number moves on before the request is made. It is rolled back if the
        // request fails and no other request has moved it since.
        page++;
        loadRankList();
    }

    private void loadRankList() {
        // Room mode wins: the pretty check first picks earnings or consumption, then room mode
        // replaces that path.
        String url = isPrettyMode() ? "/ranking_api/earnings_ranking_list" : "/ranking_api/consumption_ranking_list";
        url = isRoomMode() ? "/ranking_api/room_ranking_lists" :url;
        // Captured so the callbacks know which page they answer even if page has moved on by then.
        final int requestPage = page;
        Api.getRankListData(url, userId, token, page, period, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return VoiceAppRankListFragment.this.getContext();
            }

            @Override
            public void onSuccess(String toJson, okhttp3.Call call, Response response) {
                JsonRequestVoiceRank bean = JsonRequestVoiceRank.getJsonObj(toJson);
                // Only code 1 counts as success; any other code is handled like a failed
                // load-more.
                if (bean.getCode() == 1) {
                    List<VocieRankModel> list = bean.getList();
                    if (requestPage == 1) {
                        allRanks.clear();
                        displayRanks.clear();
                        allRanks.addAll(list);
                        headerView.setMl(isPrettyMode());
                        headerView.setIsRoom(isRoomMode());
                        headerView.consumeTopThree(allRanks);
                        // Indexes are removed from highest to lowest so earlier removals don't
                        // shift the ones still to go. With 10 entries displayRanks gets ranks 4 to
                        // 10 (7 rows); with 3 or fewer it stays empty and only the header shows
                        // entries.
                        if (list.size() >= 4) {
                            list.remove(2);
                            list.remove(1);
                            list.remove(0);
                            displayRanks.addAll(list);
                        }
                    } else {
                        displayRanks.addAll(list);
                    }
                    // On page 1 with four or more entries this tests the trimmed list. An empty
                    // first page shows the empty layout; an empty later page ends load-more.
                    if (list.size() == 0) {
                        if(requestPage == 1){
                            adapter.setEmptyView(R.layout.layout_empty);
                        }else
                            adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // Page 1 resets the adapter data to displayRanks; later pages need only the
                    // notify below, since their rows were appended to that list.
                    if (requestPage == 1) {
                        adapter.setNewData(displayRanks);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (requestPage > 1 && page == requestPage) page--;
                    adapter.loadMoreFail();
                }
                // Stops the pull-to-refresh spinner whatever the response code was.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
                if (requestPage > 1 && page == requestPage) page--;
                adapter.loadMoreFail();
                refreshLayout.setRefreshing(false);
            }
        });
    }


    //是按照主播榜单模式
    private boolean isPrettyMode() {
        // A null rankType gives false here and in isRoomMode, which selects the consumption list.
        return "pretty".equals(rankType);
    }

    //是按照房间榜单模式
    private boolean isRoomMode() {
        return "room".equals(rankType);
    }

    public VoiceAppRankListFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * Must run before the fragment loads: period goes with every request, and rankType picks the
     * endpoint and the click target.
     */
    public VoiceAppRankListFragment configure(String rankType, String period) {
        this.rankType = rankType;
        this.period = period;
        return this;
    }
}
