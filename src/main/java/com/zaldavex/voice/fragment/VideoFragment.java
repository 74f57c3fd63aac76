/*
 * Fills a BaseListFragment with the newest short videos, two per row. requestData fetches the base
 * class's current page of the "latest" list and parses the reply by hand rather than through a
 * reply class. It then gives the list, or null, to onLoadDataResult. Taps on cells do nothing.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.adapter.list.VideoListAdapter;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.json.jsonmodle.VideoModel;

import java.util.List;

import okhttp3.Response;

/**
 * Discover tab "video": the newest short videos in a paged grid.
 */
public class VideoFragment extends BaseListFragment<VideoModel> {

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new VideoListAdapter(getContext(), dataList);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void requestData(boolean more) {
        // The last two string arguments are passed empty. page comes from the base class.
        Api.getVideoPageList(userId, token, "latest", page, "", "", new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return VideoFragment.this.getContext();
            }

            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {
                JSONObject reply = JSON.parseObject(json);
                // A code other than 1 and a missing or null "data" both end in
                // onLoadDataResult(null) with no toast. For example, {"code":1} with no data
                // yields null.
                if (reply.getIntValue("code") != 1 || reply.getString("data") == null) {
                    onLoadDataResult(null);
                    return;
                }
                // data is read back as text and parsed again. The anonymous TypeReference keeps
                // VideoModel as the element type, and SupportNonPublicField fills its private
                // fields, since VideoModel has no setters.
                List<VideoModel> list = JSON.parseObject(reply.getString("data"), new TypeReference<List<VideoModel>>() {
                }, Feature.SupportNonPublicField);
                onLoadDataResult(list);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter a, View view, int position) {
    }
}
