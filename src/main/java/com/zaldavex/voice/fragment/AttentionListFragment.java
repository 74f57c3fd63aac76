/*
 * Shows the users the signed-in account follows, as a two-column grid of StarEmceeAdapter cards
 * fetched one page per request. loadData asks the server for page pageNum of the list, keyed by
 * the id held in SaveData. A code 1 reply goes to showData, and any other code shows the server
 * message. The pull-to-refresh spinner stops on every success reply and on network errors. Tapping
 * a card opens a private chat with that user.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.adapter.list.StarEmceeAdapter;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.json.JsonRequestsTarget;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

public class AttentionListFragment extends BaseListFragment<TargetUserData> {

    @Override
    protected void refreshList(View view) {

    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    protected void loadData(boolean refresh) {
        // The request is keyed by the id stored in SaveData. The friend and new-people lists send
        // the inherited userId and token instead.
        Api.doRequestGetAttentionList(SaveData.getInstance().getId(), pageNum, new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Stopped before parsing, so the spinner ends whatever code the reply carries.
                mSwRefresh.setRefreshing(false);
                JsonRequestsTarget jsonRequestsTarget = JsonRequestsTarget.getJsonObj(s);
                if (jsonRequestsTarget.getCode() == 1) {
                    showData(jsonRequestsTarget.getData());
                } else {
                    showMessage(getContext(), jsonRequestsTarget.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StarEmceeAdapter(getContext(), dataList);
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's user id becomes the chat partner.
        ChatLauncher.startPrivateChat(getContext(), dataList.get(position).getId());
    }
}
