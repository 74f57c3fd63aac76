/*
 * Lists rooms from Api.getMakeFriendVoiceList in a vertical list backed by the base class's
 * dataList, showing avatar, release title and watch count. A code 1 reply hands the data to
 * onLoadDataResult. Code 10001 shows the kick-out dialog. Any other code calls onLoadFailed and
 * shows a toast. Tapping a row opens ChatLauncher with that room's id.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.modle.VoiceListBean;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class MakeFriendListFragment extends BaseListFragment<VoiceListBean.DataBean> {

    /**
     * Four row backgrounds. The bind code indexes this array with a random number below 4, so the
     * array must keep at least four entries.
     */
    int[] backgroundRes = {R.mipmap.friend_first_bac,R.mipmap.friend_second_bac,R.mipmap.friend_third_bac,R.mipmap.friend_four_bac};

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<VoiceListBean.DataBean, BaseViewHolder>(R.layout.home_make_friend_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, VoiceListBean.DataBean bean) {
                ViewUtils.loadAvatar(bean.getAvatar(), (ImageView) helper.getView(R.id.follow_icon));
                // watch_number is appended to an empty string so that setText gets a CharSequence.
                // An int would be taken as a string resource id.
                helper.setText(R.id.follow_name, bean.getRelease_title())
                        .setText(R.id.follow_num, bean.getWatch_number() + "");
                // A new random index is drawn on every bind. The background therefore belongs to
                // the bind and not to the item, so a row's background can change when the row is
                // bound again.
                int imgIndex = new Random().nextInt(4);
                View container = helper.getView(R.id.friend_item_bac);
                container.setBackgroundResource(backgroundRes[imgIndex]);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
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
        Api.getMakeFriendVoiceList(page, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                VoiceListBean bean = VoiceListBean.getJsonObj(json);
                if (bean.getCode() == 1) {
                    onLoadDataResult(bean.getData());
                } else if (bean.getCode() == 10001) {
                    LoginUtils.showKickOutDialog(getActivity());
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
        // Passes the id as a string with an empty third argument, the same call the other list
        // fragments make.
        ChatLauncher.start(getActivity(), (item.getId() + ""), "");
    }
}
