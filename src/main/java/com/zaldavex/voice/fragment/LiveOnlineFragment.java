/*
 * Two-column grid of live rooms built on BaseListFragment, which supplies the list state
 * (dataList, page) and the refreshList/onLoadFailed helpers. refresh asks the server for the
 * current page; on success the rooms go into refreshList, and on a non-1 code or a network error
 * the load is marked failed. Tapping a room opens the audience room for that list entry. The
 * start-live button checks whether the live-auth switch requires verification before opening the
 * ready screen.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.LiveRoomAdapter;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.json.live.LiveRoomBean;
import com.zaldavex.voice.ui.LiveReadyActivity;
import com.zaldavex.voice.utils.RoomNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Response;
import okhttp3.Call;

public class LiveOnlineFragment extends BaseListFragment<LiveRoomBean.DataBean> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled in by LiveOnlineFragment_ViewBinding, not by findViewById.
     */
    @BindView(R.id.rv_content_list)
    RecyclerView mRvContentList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.fragment_tab_live, root, false);
        return view;
    }

    @Override
    protected void initData(View view) {

    }

    @Override
    protected void initEvent(View view) {

    }

    @Override
    public void refresh() {
        // Both pull-to-refresh and the base class's refresh call go through the same request with
        // isRefresh false.
        requestLiveList(false);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Shares dataList with the base class, so refreshList changes show in this adapter.
        LiveRoomAdapter adapter = new LiveRoomAdapter(getActivity(), dataList);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two rooms per row.
        return new GridLayoutManager(getContext(),2);
    }


    @Override
    @OnClick({R.id.tv_start_live})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_start_live) {
            // Blocks only when the config switch is 1 and the user is not verified; any other
            // switch value skips the check.
            if (ConfigModel.getInitData().getLive_open_auth() == 1 && !SaveData.getInstance().isUserAuthStatus()) {
                com.blankj.utilcode.util.ToastUtils.showLong("暂时没有直播权限，需要认证通过后才能开播");
            } else {
                LiveReadyActivity.start(getActivity());
            }
        }
    }



    @Override
    protected void requestLiveList(boolean isRefresh) {
        // page comes from BaseListFragment, so the base class's paging decides which page is
        // fetched.
        Api.getLiveLists(page, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String objectResult, Call call, Response response) {
                JsonRequest jsonObj = JsonRequest.getJsonObj(objectResult);
                // Code 1 means success; only then is the data field parsed into room beans.
                if (jsonObj.getCode() == 1) {
                    LiveRoomBean liveRoomBean = LiveRoomBean.objectFromData(jsonObj.getData().toString());
                    refreshList(liveRoomBean.getData());
                } else {
                    // Marks the load failed and shows the server message.
                    onLoadFailed();
                    showToast(getContext(), jsonObj.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Runs the callback's default error handling before marking the load failed.
                super.onError(call, response, e);
                onLoadFailed();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes dataList directly, so the adapter and dataList must stay the same list.
        RoomNavigator.openAudienceRoom(getContext(), dataList.get(position));
    }
}
