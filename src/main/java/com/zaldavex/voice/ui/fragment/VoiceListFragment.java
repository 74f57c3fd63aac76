/*
 * Shows one category of rooms from Api.getVoiceList in a two-column grid over the base class's
 * dataList. It uses the gossip item layout plus a sex icon. setArgs supplies the category sent
 * with each page request and the title that getTitle returns; both are empty by default. Code 1
 * hands the data to onLoadDataResult, and every other code calls onLoadFailed and toasts the
 * message. Tapping a cell opens ChatLauncher with the room id.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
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

public class VoiceListFragment extends BaseListFragment<VoiceListBean.DataBean> {


    String title = "";
    String category = "";

    /**
     * Stores both strings and returns this for chaining. Call it before the first load, because
     * the request reads category.
     */
    public VoiceListFragment setArgs(String title, String category) {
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
                // The title is shown as is, with no fallback, and the type name has no hash signs.
                // Sex 1 picks the man icon, and every other value, 0 included, picks the woman
                // icon.
                helper.setText(R.id.title, bean.getTitle())
                        .setText(R.id.user_num, bean.getHeat() + "")
                        .setText(R.id.type, bean.getName())
                        .setImageResource(R.id.main_home_sex_iv,bean.getSex()==1?R.mipmap.main_home_sex_man:R.mipmap.main_home_sex_woman);

            }
        };

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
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
                // A fresh Gson parses the reply. No branch handles code 10001, so it falls into
                // the failure path like any code other than 1.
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
        // The id is turned into a string, and the third argument is always empty.
        ChatLauncher.start(getActivity(), (item.getId() + ""), "");

    }

}
