/*
 * Shows nearby users in a two-column grid, one page per request, and opens a user's page when a
 * cell is tapped. loadData calls getNearbyUserList with the inherited page and sends the result to
 * onLoadDataResult. A non-1 code or a transport error instead goes to onLoadDataError, so the base
 * list leaves its loading state either way.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.adapter.list.TargetUserAdapter;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.json.JsonRequestsTarget;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 附近用户列表
 */

public class NearbyUserListFragment extends BaseListFragment<TargetUserData> {

    @Override
    protected void initData(View view) {

    }

    @Override
    public void reload() {
        loadData(false);
    }

    @Override
    protected void initEvent(View v) {
    }

    @Override
    protected void refreshViews(View v) {
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns per row; TargetUserAdapter decides how each cell looks.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new TargetUserAdapter(getContext(), dataList);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        // The request always carries the two fixed strings "0.000000" alongside the user, token
        // and page, and isLoadMore is not read.
        Api.getNearbyUserList(userId, token, page, "0.000000", "0.000000", new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonRequestsTarget jsonObj = JsonRequestsTarget.getJsonObj(json);
                if (jsonObj.getCode() == 1) {
                    onLoadDataResult(jsonObj.getData());
                } else {
                    onLoadDataError();
                    // Shows the server message for any non-1 code.
                    showToast(getContext(),jsonObj.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Calling onLoadDataError after the default error handling lets the base list stop
                // its loading or refresh indicator on network failure too.
                onLoadDataError();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes dataList directly to pick the user whose page is opened.
        ChatLauncher.openUserPage(getContext(),dataList.get(position).getId());
    }

    @Override
    public void onClick(View v) {

    }
}
