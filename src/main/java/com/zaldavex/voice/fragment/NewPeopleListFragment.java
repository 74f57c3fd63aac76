/*
 * Shows newly joined users as a two-column grid of StarEmceeAdapter cards. loadData sends userId,
 * token and pageNum, then parses the reply into JsonRequestsPeople and passes code 1 data to
 * showData. Other codes and network errors call finishLoading, and the server message is shown for
 * the former. Pull-to-refresh reloads the list, and tapping a card opens a private chat with that
 * user.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.adapter.list.StarEmceeAdapter;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.json.JsonRequestsPeople;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

public class NewPeopleListFragment extends BaseListFragment<TargetUserData> {

    @Override
    protected void refreshList(View view) {

    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-requests using the current pageNum.
        loadData(false);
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
    protected void loadData(boolean refresh) {
        Api.getNewPeoplePageList(userId, token, pageNum, new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The generic base parser is given the target class, and its result is cast back
                // to that class.
                JsonRequestsPeople json = (JsonRequestsPeople) JsonRequestBase.getJsonObj(s, JsonRequestsPeople.class);
                if (json.getCode() == 1) {
                    showData(json.getData());
                } else {
                    finishLoading();
                    showMessage(getContext(), json.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Ends the loading state so a failed request does not leave the spinner running.
                finishLoading();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's user id is the chat partner.
        ChatLauncher.startPrivateChat(getContext(), dataList.get(position).getId());
    }
}
