/*
 * Shows room search results as a vertical list. setKeyword stores the search text and requests
 * results at once, and reloadData repeats the same request. A parsed response with code 1 hands
 * its list to the base class through onLoadDataResult. Any other code calls onLoadDataError and
 * toasts the server's message. The adapter draws each row from the shared dataList, and tapping a
 * row opens the chat for that room's id.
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
import com.zaldavex.voice.modle.SearchVoiceRoomListBean;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SearchRoomFragment extends BaseListFragment<SearchVoiceRoomListBean.SearchVoiceRoom> {
    /**
     * Search text sent with every request. It stays null until setKeyword runs, and reloadData
     * before then passes that null through unchanged.
     */
    private String keyword;

    @Override
    protected void onBindViews(View view) {

    }

    @Override
    protected void onSetListeners(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void refreshList(View view) {
        // Only notifies the adapter. The rows live in dataList, the list the adapter was built on,
        // so changes to dataList show up only after this call.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes dataList directly, so it must match the adapter's rows. The numeric
        // room id becomes a string by concatenation with an empty string.
        ChatLauncher.launch(getActivity(), "" + dataList.get(position).getId(), "");
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // The search sends no page, so every answer is the whole result and replaces the rows.
        return false;
    }

    @Override
    public void reloadData() {
        // requestData never reads its flag, so passing false here behaves the same as passing true
        // would.
        requestData(false);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Each keyword change fires a new request at once. Nothing here cancels an earlier
        // request, so responses are handled in the order they arrive.
        requestData(false);
    }

    @Override
    protected void requestData(boolean isRefresh) {
        // Sends the id held by SaveData along with the keyword. The answer comes back through the
        // anonymous callback below.
        Api.doRequestSearchRoom(SaveData.getInstance().getId(), keyword, new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return SearchRoomFragment.this.getContext();
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {

                // getJsonObj parses the body into the bean, and only code 1 counts as success.
                SearchVoiceRoomListBean object = (SearchVoiceRoomListBean) SearchVoiceRoomListBean.getJsonObj(result, SearchVoiceRoomListBean.class);
                //请求成功
                if (object.getCode() == 1) {
                    SearchRoomFragment.this.onLoadDataResult(object.getList());
                } else {
                    SearchRoomFragment.this.onLoadDataError();
                    SearchRoomFragment.this.showToast(SearchRoomFragment.this.getContext(),object.getMsg());
                }
            }
        });
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<SearchVoiceRoomListBean.SearchVoiceRoom, BaseViewHolder>(R.layout.search_room_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, SearchVoiceRoomListBean.SearchVoiceRoom item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, SearchVoiceRoomListBean.SearchVoiceRoom item) {
                ViewUtils.loadAvatar(item.getAvatar(), (ImageView) helper.getView(R.id.follow_icon));
                // A null or empty title falls back to a fixed placeholder. When luck is 0, the id
                // line shows user_id; otherwise it shows luck. For example, luck 0 with user_id 52
                // shows 52, while luck 888 shows 888.
                helper.setText(R.id.follow_name, TextUtils.isEmpty(item.getTitle()) ? "暂未设置" : item.getTitle())
                        .setText(R.id.follow_id, item.getLuck() == 0 ? "房间ID:" + item.getUser_id() : "房间ID:" + item.getLuck())
                        .setText(R.id.follow_num, item.getSum() + "在线");
            }
        };
    }
}
