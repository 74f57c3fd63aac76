/*
 * Shows the rooms returned by Api.getFollowVoiceList as a vertical list, with one row per
 * VoiceListBean.DataBean held in the base class's dataList. loadData asks for the current page. A
 * success reply goes to onLoadDataResult, code 10001 shows the kick-out dialog, and any other code
 * calls onLoadFailed and toasts the server message. Pull-to-refresh reuses loadData, and tapping a
 * row opens that room through RoomNavigator.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.modle.VoiceListBean;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.utils.RoomNavigator;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

public class FollowListFragment extends BaseListFragment<VoiceListBean.DataBean> {
    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<VoiceListBean.DataBean, BaseViewHolder>(R.layout.home_follow_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, VoiceListBean.DataBean bean) {
                ViewUtils.loadAvatar(bean.getAvatar(), (ImageView) helper.getView(R.id.follow_icon));
                // A blank title falls back to a fixed placeholder. The ID line shows luck when it
                // is nonzero and user_id otherwise, so luck 8888 shows 8888, while luck 0 with
                // user_id 42 shows 42.
                helper.setText(R.id.follow_name, TextUtils.isEmpty(bean.getTitle()) ? "暂未设置" : bean.getTitle())
                        .setText(R.id.follow_id, "房间ID:" + (bean.getLuck() == 0 ? bean.getUser_id() : bean.getLuck()))
                        .setText(R.id.follow_num, bean.getSum() + "在线");
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
    }

    @Override
    protected void initEvent(View rootView) {

    }

    @Override
    protected void initData(View view) {

    }

    @Override
    protected void refreshViews(View view) {
        // The adapter was built on dataList itself, so a redraw shows whatever the list holds now.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Passes false for showloading, but loadData does not read that flag.
        loadData(false);
    }

    @Override
    protected void loadData(boolean showloading) {
        Api.getFollowVoiceList(page, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                VoiceListBean bean = VoiceListBean.getJsonObj(json);
                // Code 1 is success. The 10001 branch neither adds data nor calls onLoadFailed.
                // Every other code counts as a failed load.
                if (bean.getCode() == 1) {
                    onLoadDataResult(bean.getData());
                }else if (bean.getCode() == 10001) {
                    LoginUtils.showKickOutDialog(getActivity());
                }else {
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
        VoiceListBean.DataBean bean = dataList.get(position);
        // Passes the room id as a string, together with the room's voice_psd, to RoomNavigator.
        RoomNavigator.enterRoomIfAuthorized(getActivity(),bean.getId() + "",bean.getVoice_psd());
    }
}
