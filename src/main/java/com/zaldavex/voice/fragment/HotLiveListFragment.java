/*
 * Shows popular live rooms as a two-column LiveRoomAdapter grid and opens the tapped room as an
 * audience member. loadData requests page pageNum of the hot list. It re-parses the data field of
 * a code 1 reply into LiveRoomBean and passes that bean's room list to showData. Other codes and
 * network errors end loading through finishLoading, with the server message shown for the former.
 * A load starts whenever the fragment becomes visible to the user and on pull-to-refresh.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.adapter.list.LiveRoomAdapter;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.json.live.LiveRoomBean;
import com.zaldavex.voice.utils.RoomNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HotLiveListFragment extends BaseListFragment<LiveRoomBean.DataBean> implements BaseQuickAdapter.OnItemClickListener {

    @Override
    protected void refreshList(View view) {

    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveRoomAdapter(getActivity(), dataList);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Super runs first so the base fragment records the new visibility before the reload.
        // loadData does not read its refresh flag, so true and false send the same request.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadData(true);
        }
    }

    @Override
    protected void loadData(boolean refresh) {
        Api.getLiveHotLists(pageNum, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequest json = JsonRequest.getJsonObj(s);
                if (json.getCode() == 1) {
                    // The data field is turned back into a string and parsed again as
                    // LiveRoomBean, whose own data field holds the rooms.
                    LiveRoomBean liveRoomBean = LiveRoomBean.objectFromData(json.getData().toString());
                    List<LiveRoomBean.DataBean> list = liveRoomBean.getData();
                    showData(list);
                } else {
                    finishLoading();
                    showMessage(getContext(), json.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Ends the loading state so the spinner or load-more footer does not stay stuck
                // after a network failure.
                finishLoading();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Hands the whole bean of the tapped room to the navigator, not just an id.
        RoomNavigator.openAudienceRoom(getContext(), dataList.get(position));
    }
}
