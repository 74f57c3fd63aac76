/*
 * Shows an earnings or consumption ranking, selected by earningsMode, with the top three in a
 * header view, the rest in a list, and the current user's rank, avatar, name and total in a bottom
 * panel. The host sets earningsMode, rankType, showBottom and the gift listener through chained
 * setters before the view is built. loadData and pull-to-refresh both call loadRankData, which
 * replaces the whole list on each success; load-more does nothing, so there is no paging. A footer
 * view stands in for the list whenever it has no rows.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.RankAdapter2;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.json.JsonRequestVoiceRank;
import com.zaldavex.voice.modle.VocieRankModel;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.live.view.VocieRankingHeaderView;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.EmptFootView;
import com.zaldavex.voice.utils.ViewUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

public class VoiceRankListFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VocieRankingHeaderView headerView;
    private RankAdapter2 adapter;
    private List<VocieRankModel> allRanks = new ArrayList<>();
    /**
     * Rows from rank four on; the adapter and item clicks both index into this list.
     */
    private List<VocieRankModel> restRanks = new ArrayList<>();
    private JsonRequestVoiceRank.UserData userData;
    @BindView(R.id.user_rank)
    TextView user_rank;
    @BindView(R.id.bt_icon)
    CircleImageView bt_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_my_ticket)
    TextView tv_my_ticket;
    private String rankType;

    @BindView(R.id.bg)
    View bg;

    /**
     * Shown as the footer only while restRanks is empty; created in initData before updateFooter
     * first runs.
     */
    View emptyFooter;
    private GiftSendListener giftListener;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    private boolean showBottom;

    /**
     * True by default; picks the earnings endpoint over consumption and is passed to the adapter,
     * the header and the user total.
     */
    boolean earningsMode = true;

    public VoiceRankListFragment setEarningsMode(boolean earningsMode) {
        this.earningsMode = earningsMode;
        return this;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_voice_ranking_list, container, false);
    }

    @Override
    protected void initEvent(View view) {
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
        // rankType is forwarded as the date argument of the request.
        loadRankData(rankType);
    }

    @Override
    protected void initData(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener(this);
        // Detaches header and footers from the previous adapter when the view is rebuilt, before a
        // new one replaces it.
        if (adapter != null) {
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();

        }
        emptyFooter = new EmptFootView(getContext());
        // Room mode is always off here; earningsMode is read now, so setEarningsMode must run
        // before initData.
        adapter = new RankAdapter2(restRanks, getContext(), false,earningsMode);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

                // The position indexes restRanks, which leaves out the top three held by the
                // header.
                ChatLauncher.openUserPage(getContext(), restRanks.get(position).getId());
            }
        });
        // Needs emptyFooter from above, and adds it at once because restRanks starts empty.
        updateFooter();
        recyclerView.setAdapter(adapter);
        if (showBottom) {
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick(R.id.bt_cb)
    public void onClick(View v) {
        super.onClick(v);
        // The id check limits the gift callback to the bt_cb button; nothing happens when no
        // listener was set.
        if (v.getId() == R.id.bt_cb) {
            if (giftListener != null) {
                giftListener.goSendGift();
            }
        }
    }


    @Override
    protected void refreshViews(View rootView) {
    }


    @Override
    public void onRefresh() {
        loadRankData(rankType);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Runs after each successful load: rebuilds the footer for the new row count, then redraws all
     * rows.
     */
    private void refreshAdapter() {
        updateFooter();
        adapter.notifyDataSetChanged();
        com.blankj.utilcode.util.LogUtils.i("设置添加适配器");

    }

    private void updateFooter() {
        // Clearing first keeps at most one footer however often this runs.
        adapter.removeAllFooterView();
        if (restRanks.size() == 0) {
            adapter.addFooterView(emptyFooter);
        }
    }
    private void loadRankData(String date) {
        // The two branches differ only in endpoint and in whether the user panel is bound before
        // or after the list refresh.
        if(earningsMode)
            Api.getEarningsListData(userId,token,date,new JsonCallback() {
                @Override
                public Context getContextToJson() {
                    return VoiceRankListFragment.this.getContext();
                }

                @Override
                public void onSuccess(String toJson, okhttp3.Call call, Response response) {
                    JsonRequestVoiceRank bean = JsonRequestVoiceRank.getJsonObj(toJson);
                    if(bean.getCode()==1){
                        List<VocieRankModel> list = bean.getList();
                        // Each success replaces both lists. Removing indexes 2, 1, 0 in that order
                        // keeps earlier removals from shifting later ones: 8 entries leave 5 rows
                        // in restRanks, while 3 or fewer leave it empty and the empty footer
                        // shows.
                        allRanks.clear();
                        restRanks.clear();
                        allRanks.addAll(list);
                        headerView.setMl(earningsMode);
                        headerView.consumeTopThree(allRanks);
                        if(list.size()>=4){
                            list.remove(2);
                            list.remove(1);
                            list.remove(0);
                            restRanks.addAll(list);
                        }
                        userData=bean.getUser();
                        // Filled from the response's user object; its total is taken for the same
                        // mode as the list.
                        bindUserInfo(userData);
                        refreshAdapter();
                        refreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
                    refreshLayout.setRefreshing(false);
                }
            });
        else{
            Api.getConsumptionListData(userId,token,date,new JsonCallback() {
                @Override
                public Context getContextToJson() {
                    return VoiceRankListFragment.this.getContext();
                }

                @Override
                public void onSuccess(String toJson, okhttp3.Call call, Response response) {
                    JsonRequestVoiceRank bean = JsonRequestVoiceRank.getJsonObj(toJson);
                    if(bean.getCode()==1){
                        List<VocieRankModel> list = bean.getList();
                        allRanks.clear();
                        restRanks.clear();
                        allRanks.addAll(list);
                        headerView.setMl(earningsMode);
                        headerView.consumeTopThree(allRanks);
                        if(list.size()>=4){
                            list.remove(2);
                            list.remove(1);
                            list.remove(0);
                            restRanks.addAll(list);
                        }
                        refreshAdapter();

                        userData=bean.getUser();
                        bindUserInfo(userData);
                        refreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
                    refreshLayout.setRefreshing(false);
                }
            });
        }



    }

    private void bindUserInfo(JsonRequestVoiceRank.UserData user) {
        ViewUtils.loadAvatar(AppUtils.getFullUrl(user.getAvatar()), bt_icon);
        tv_name.setText(user.getUser_nickname());
        tv_my_ticket.setText(AppUtils.formatCount(user.getTotal_data(earningsMode)));
        // A ranking of 0 means the user is not on the list and shows the not-ranked label;
        // otherwise the number is formatted into the rank label with the Chinese locale.
        if(user.getRanking()==0){
            user_rank.setText("未上榜");
        }else{
            user_rank.setText(String.format(Locale.CHINA,"我的排名：%s",user.getRanking()));
        }

    }

    public VoiceRankListFragment setRankType(String rankType) {
        this.rankType = rankType;
        return this;
    }

    /**
     * Implemented by the host so the gift button here can hand off sending a gift.
     */
    public interface GiftSendListener {
        void goSendGift();
    }

    public VoiceRankListFragment setGiftListener(GiftSendListener listener) {
        this.giftListener = listener;
        return this;
    }

    public VoiceRankListFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }
}
