/*
 * Loads one all-time ranking board, either charm or wealth as chosen by setCharm, and shows it in
 * a list above a card with the user's own place. loadData picks the endpoint from the charm flag.
 * On a success code it rebuilds the shared ranks list from the raw "list" array, numbering each
 * row and copying that board's total field into "total" before mapping it to RankModel, then
 * refreshes the adapter and fills the card. A non-success code only shows the message and leaves
 * the old rows in place.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zaldavex.voice.adapter.list.RankAdapter;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.json.JsonRequestVoiceRank;
import com.zaldavex.voice.modle.RankModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.Response;

/**
 * All-time charm (received) or wealth (sent) board with the user's own place in the card on top;
 * bt_cb reloads the board.
 */
public class CharmFragment extends BaseFragment {
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.user_rank)
    TextView user_rank;
    @BindView(R.id.bt_icon)
    CircleImageView bt_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * True selects the earnings endpoint and total_ticket, false selects the consumption endpoint
     * and total_coin. It defaults to false, so without setCharm the wealth board is loaded.
     */
    private boolean charm;
    /**
     * The same list instance is handed to the adapter in initView and refilled in place, so the
     * adapter sees new rows after notifyDataSetChanged.
     */
    private final List<RankModel> ranks = new ArrayList<>();
    private RankAdapter adapter;

    /**
     * Returns this so the call can be chained right after construction. It must run before
     * loadData, because the flag picks the URL and the total field.
     */
    public CharmFragment setCharm(boolean charm) {
        this.charm = charm;
        return this;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_charm, container, false);
    }

    @Override
    protected void initView(View view) {
        RecyclerView list = view.findViewById(R.id.rv_content_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over ranks. initView must have run before a reply arrives, since
        // the callback calls notifyDataSetChanged on it.
        adapter = new RankAdapter(ranks, getContext(), 0);
        list.setAdapter(adapter);
    }

    @Override
    protected void initEvent(View view) {
    }

    @Override
    protected void initData(View view) {
    }

    @Override
    protected void refreshViews(View view) {
    }

    @Override
    public void loadData() {
        String url = charm ? "/ranking_api/earnings_ranking_list" : "/ranking_api/consumption_ranking_list";
        // Always asks for page 1 with the "all" range, so each load fetches the same first page
        // and no paging happens here.
        Api.getRankListData(url, userId, token, 1, "all", new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CharmFragment.this.getContext();
            }

            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {
                JsonRequestVoiceRank reply = JsonRequestVoiceRank.getJsonObj(json);
                // Only code 1 counts as success. Anything else toasts the message and returns
                // before ranks is cleared, so the current rows and card stay.
                if (reply.getCode() != 1) {
                    showToast(getContext(), reply.getMsg());
                    return;
                }
                // Clearing before the refill keeps a reload from bt_cb from stacking a second copy
                // of every row.
                ranks.clear();
                // Rows show every place from 1st, with the total of this board.
                JSONArray list = JSON.parseObject(json).getJSONArray("list");
                for (int i = 0; i < list.size(); i++) {
                    JSONObject row = list.getJSONObject(i);
                    // The place comes from the row's position in the reply, not from a server
                    // field: the third row (i = 2) gets "3".
                    row.put("order_num", String.valueOf(i + 1));
                    // On the charm board, a row {"total_ticket":"500"} also gains "total":"500",
                    // so the adapter reads one field for both boards.
                    row.put("total", row.getString(charm ? "total_ticket" : "total_coin"));
                    // Serializing the patched row again lets fastjson map the added keys.
                    // SupportNonPublicField lets it fill private fields.
                    ranks.add(JSON.parseObject(row.toJSONString(), RankModel.class, Feature.SupportNonPublicField));
                }
                adapter.notifyDataSetChanged();
                JsonRequestVoiceRank.UserData me = reply.getUser();
                // A ranking of 0 shows the fixed not-ranked label instead of a number. Any other
                // value is shown as digits.
                user_rank.setText(me.getRanking() == 0 ? "未上榜" : String.valueOf(me.getRanking()));
                tv_name.setText(me.getUser_nickname());
                ViewUtils.loadAvatar(AppUtils.toImageUrl(me.getAvatar()), bt_icon);
            }
        });
    }

    @OnClick(R.id.bt_cb)
    public void onClick(View v) {
        loadData();
    }
}
