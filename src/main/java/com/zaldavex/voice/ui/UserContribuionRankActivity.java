/*
 * Shows the contribution ranking for the user whose id arrives in the TO_USER_ID intent extra.
 * initView reads that id and requests the ranking. A response with code 1 replaces the contents of
 * rankData, the list the adapter shows. Tapping a row opens a chat with that ranked user.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.RankAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestRank;
import com.zaldavex.voice.modle.RankModel;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

/*用户贡献榜*/
public class UserContribuionRankActivity extends BaseActivity {
    private QMUITopBar topBar;
    private RecyclerView rankList;
    /**
     * Read from the TO_USER_ID extra in initView and passed as-is to the ranking request.
     */
    private String toUserId;
    /**
     * Shared with rankAdapter, so updates go through clear, addAll and notify.
     */
    private List<RankModel> rankData = new ArrayList<>();
    private RankAdapter rankAdapter;

    @Override
    protected void initListeners() {

        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        rankList = (RecyclerView) findViewById(R.id.rv_content_list);
        rankList.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankAdapter(this, rankData);
        rankList.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes rankData, so the chat opens with the tapped row's user id.
                ChatLauncher.startChat(UserContribuionRankActivity.this, rankData.get(position).getId());
            }
        });
        // Sets up the top bar after the list, from within initListeners.
        initComponents();
    }

    private void initComponents() {
        topBar = (QMUITopBar) findViewById(R.id.qmui_top_bar);
        topBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(this);
        topBar.setTitle(getString(R.string.contribution));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_contribuion_rank;
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected void initView() {
        // The id must be read before initTopBar, since the request sends it.
        toUserId = getIntent().getStringExtra("TO_USER_ID");
        initTopBar();
    }

    private void initTopBar() {

        // Despite its name, this method sends the ranking request.
        Api.doRequestGetUserContributionRank(userId, token, toUserId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                JsonRequestRank jsonObj = (JsonRequestRank) JsonRequestRank.getJsonObj(result, JsonRequestRank.class);
                if (jsonObj.getCode() == 1) {
                    // Clear followed by addAll replaces the ranking instead of adding to it.
                    rankData.clear();
                    rankData.addAll(jsonObj.getList());
                    rankAdapter.notifyDataSetChanged();
                } else {
                    // Any code other than 1 shows the server message and leaves the current rows
                    // unchanged.
                    toast(jsonObj.getMsg());
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button added in initComponents uses this id.
            case R.id.all_backbtn:
                finish();
                break;
            default:
                break;
        }
    }
}
