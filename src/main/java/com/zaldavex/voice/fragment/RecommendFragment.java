/*
 * Fills a BaseListFragment with recommended users, two per row. The base class holds dataList,
 * page, userId and token. requestData asks for the current page and passes the users, or null on a
 * failed code, to onLoadDataResult. Tapping a cell opens the chat route with that user's id.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.adapter.list.StarEmceeAdapter;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.json.JsonRequestsTarget;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;

import okhttp3.Response;

/**
 * Discover tab "recommend": recommended users in a paged grid; tap one to chat.
 */
public class RecommendFragment extends BaseListFragment<TargetUserData> {

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter is given the base class's dataList, so rows the base adds to that list
        // appear in this grid.
        return new StarEmceeAdapter(getContext(), dataList);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void requestData(boolean more) {
        // The page number is read from the base class's page field at call time.
        Api.getRecommendUserList(userId, token, page, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return RecommendFragment.this.getContext();
            }

            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {
                JsonRequestsTarget reply = JsonRequestsTarget.getJsonObj(json);
                // Any code other than 1 shows the message and still calls onLoadDataResult(null),
                // so the base is told the load ended.
                if (reply.getCode() != 1) {
                    showToast(RecommendFragment.this.getContext(), reply.getMsg());
                    onLoadDataResult(null);
                    return;
                }
                onLoadDataResult(reply.getData());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter a, View view, int position) {
        // position indexes dataList, the adapter's own data. The user's id goes as the
        // "to_user_id" extra to the "/main/chatactivity" route.
        ARouter.getInstance().build("/main/chatactivity").withString("to_user_id", dataList.get(position).getId()).navigation(getContext());
    }
}
