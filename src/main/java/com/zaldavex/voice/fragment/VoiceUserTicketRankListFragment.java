/*
 * Shows the per-room consumption ranking for one target user. The top three entries are handed to
 * a header view and the rest appear in a list, with a placeholder footer when that list is empty.
 * initView reads the room and user ids from the arguments and starts loadRankData. initData builds
 * the adapter that the response callback later refreshes, so the adapter must exist before a
 * successful response arrives. Managers additionally see a bottom bar whose clear button opens
 * ClearRankDialog with the callbacks supplied through the three setters.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.RankAdapter2;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.json.JsonRequestVoiceRank;
import com.zaldavex.voice.modle.VocieRankModel;
import com.zaldavex.voice.ui.dialog.ClearRankDialog;
import com.zaldavex.voice.ui.dialog.RankDialogFragment;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.ui.live.view.VocieRankingHeaderView;
import com.zaldavex.voice.utils.EmptFootView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VoiceUserTicketRankListFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VocieRankingHeaderView headerView;
    private RankAdapter2 adapter;

    /**
     * Full ranking from the last successful response, including the top three, which the header
     * consumes.
     */
    private List<VocieRankModel> ticketList = new ArrayList<>();
    /**
     * Backs the adapter and holds only the entries below third place, so it stays empty when three
     * or fewer are ranked.
     */
    private List<VocieRankModel> rankList = new ArrayList<>();
    private String toUserId;
    private String roomId;
    /**
     * Replaced by the "isManager" argument in initView. When arguments exist but lack that key, it
     * becomes false.
     */
    private boolean isManager = true;
    /**
     * Placeholder footer shown only while rankList is empty.
     */
    private View footView;

    private LiveRoomState roomCallback;
    private RoomActionCallback clearCallback;
    private RankDialogFragment.DismissListener rankDialogListener;

    @BindView(R.id.bottom)
    LinearLayout bottom;

    /**
     * The bundle keys must match those read in initView: "isManager", "to_user_id" and "roomId".
     */
    public static VoiceUserTicketRankListFragment newInstance(boolean fromManager, String toUserId, String mVoiceId,
                                                              String mVoiceType) {
        VoiceUserTicketRankListFragment f = new VoiceUserTicketRankListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isManager", fromManager);
        args.putString("to_user_id", toUserId);
        args.putString("roomId", mVoiceId);
        args.putString("name", mVoiceType);

        f.setArguments(args);
        return f;
    }

    public void setRoomCallback(LiveRoomState roomCallback) {
        this.roomCallback = roomCallback;
    }

    public void setClearCallback(RoomActionCallback clearCallback) {
        this.clearCallback = clearCallback;
    }

    public void setRankDialogListener(RankDialogFragment.DismissListener rankDialogListener) {
        this.rankDialogListener = rankDialogListener;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_voice_room_ticket_ranking_list, container, false);
    }

    @Override
    protected void initView(View v) {
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.ranking_fresh);
        recyclerView = (RecyclerView) v.findViewById(R.id.ranking_recyclerview);
        headerView = new VocieRankingHeaderView(getContext());
        headerView.setActivity(getActivity());

        Bundle args = getArguments();
        if (args != null) {
            isManager = args.getBoolean("isManager", false);
            toUserId = args.getString("to_user_id");
            roomId = args.getString("roomId");// 房间id
        }

        // The bottom bar holding the clear button is shown only to managers. bottom is assigned by
        // the generated binding class.
        if (isManager) {
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }


        // Requests the ranking as soon as the ids are known. The response path calls
        // refreshAdapter, which uses the adapter created in initData.
        loadRankData(roomId, toUserId);

    }

    public void reload() {
        loadRankData(roomId, toUserId);
    }

    @Override
    protected void initData(View v) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        refreshLayout.setOnRefreshListener(this);

        // If initData runs again, the previous adapter's header and footer are detached before a
        // new adapter takes them, since a view can have only one parent.
        if (adapter != null) {
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();
        }
        footView = new EmptFootView(getContext());
        adapter = new RankAdapter2(rankList, getContext(), false, false);
        adapter.addHeaderView(headerView);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VocieRankModel item = rankList.get(position);
                ChatLauncher.openUserPage(getContext(),item.getId());
            }
        });

        // Decides the footer before the adapter is attached, so an empty list shows the
        // placeholder immediately.
        updateFooter();
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.bt_clear_this_ticket})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_clear_this_ticket: {
                // Passes the target user id and all three externally set callbacks, any of which
                // may still be null if its setter was never called.
                new ClearRankDialog(getContext())
                        .show(toUserId, roomCallback, clearCallback, rankDialogListener);
                break;
            }
        }
    }

    @Override
    protected void initEvent(View view) {

    }

    @Override
    protected void refreshViews(View view) {

    }


    @Override
    public void onRefresh() {
        loadRankData(roomId,toUserId);
    }


    @Override
    public void onLoadMoreRequested() {

    }

    private void refreshAdapter() {
        updateFooter();
        adapter.notifyDataSetChanged();

        com.blankj.utilcode.util.LogUtils.i("设置添加适配器");
    }

    /**
     * The footer is always removed first, so it is added at most once, and only when rankList has
     * no entries.
     */
    private void updateFooter() {
        adapter.removeAllFooterView();
        if (rankList.size() == 0) {
            adapter.addFooterView(footView);
        }
    }

    private void loadRankData(String roomId, String toUserId) {
        Api.getUserConsumptionListData(userId, token, roomId, toUserId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonRequestVoiceRank requestRank = JsonRequestVoiceRank.getJsonObj(json);
                // On any other code both lists keep their old contents.
                if (requestRank.getCode() == 1) {
                    List<VocieRankModel> list = requestRank.getList();
                    // Both lists are cleared before refilling, so a refresh replaces the old
                    // ranking instead of appending to it.
                    ticketList.clear();
                    rankList.clear();
                    ticketList.addAll(list);
                    headerView.setMl(false);
                    headerView.consumeTopThree(ticketList);
                    // 前三名由头部展示，列表只放其余名次
                    if (list.size() >= 4) {
                        // Indices are removed from highest to lowest so that earlier removals do
                        // not shift the ones still to be removed. For example, [A,B,C,D,E] becomes
                        // [A,B,D,E], then [A,D,E], then [D,E]. ticketList was filled before this,
                        // so it still holds all five.
                        list.remove(2);
                        list.remove(1);
                        list.remove(0);
                        rankList.addAll(list);
                    }
                    refreshAdapter();
                }
                // Stops the swipe spinner whatever the response code, so a failed refresh does not
                // spin forever.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
                refreshLayout.setRefreshing(false);
            }
        });
    }

}
