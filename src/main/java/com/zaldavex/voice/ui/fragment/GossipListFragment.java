/*
 * Shows one category of rooms from Api.getVoiceList in a two-column grid built on the base class's
 * dataList. Call setArgs before loading, because each page request sends category and getTitle
 * returns title; both start as empty strings. A code 1 reply hands the data to onLoadDataResult.
 * Any other code calls onLoadFailed and toasts the message. Tapping a cell opens ChatLauncher with
 * the room id.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.modle.VoiceListBean;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

public class GossipListFragment extends BaseListFragment<VoiceListBean.DataBean> {


    String title = "";
    String category = "";

    /**
     * Only stores the two strings and returns this, so it can be chained after construction. It
     * sends no request.
     */
    public GossipListFragment setArgs(String title, String category) {
        this.title = title;
        this.category = category;
        return this;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {


        return new BaseQuickAdapter<VoiceListBean.DataBean, BaseViewHolder>(R.layout.gossip_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, VoiceListBean.DataBean bean) {
                ViewUtils.loadImageOrEmpty(bean.getAvatar(), (ImageView) helper.getView(R.id.img));
                // The title falls back in order: the room title, then user_nickname, then a fixed
                // placeholder. An empty title with a nickname set therefore shows the nickname.
                if (TextUtils.isEmpty(bean.getTitle())) {
                    if (!TextUtils.isEmpty(bean.getUser_nickname())) {
                        helper.setText(R.id.title, bean.getUser_nickname());
                    } else {
                        helper.setText(R.id.title, "暂无标题");
                    }
                } else {
                    helper.setText(R.id.title, bean.getTitle());
                }

                helper.setText(R.id.user_num, bean.getHeat() + "");
                // The name is wrapped in hash signs, so a name of music shows as #music#.
                helper.setText(R.id.type, "#" + bean.getName() + "#");

            }
        };

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates fragment_hall_type with attachToRoot false, so the parent adds the view itself.
        return inflater.inflate(R.layout.fragment_hall_type, container, false);
    }


    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void initEvent(View rootView) {

    }

    @Override
    protected void initData(View view) {

    }

    @Override
    protected void refreshViews(View view) {
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    @Override
    protected void loadData(boolean showloading) {
        Api.getVoiceList(category, page, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                // The reply is parsed with a fresh Gson and not VoiceListBean.getJsonObj. There is
                // no separate branch for code 10001, so it falls into the failure path like any
                // code other than 1.
                VoiceListBean bean = new Gson().fromJson(json, VoiceListBean.class);
                if (bean.getCode() == 1) {
                    onLoadDataResult(bean.getData());
                } else {
                    onLoadFailed();
                    showToast(getContext(), bean.getMsg());
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VoiceListBean.DataBean item = dataList.get(position);
        // The room id is turned into a string, and the third argument is always an empty string.
        ChatLauncher.start(getActivity(), (item.getId() + ""), "");

    }

}
