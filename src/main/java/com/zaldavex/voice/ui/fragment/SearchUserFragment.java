/*
 * Shows user search results as a vertical list, following the same flow as room search. setKeyword
 * stores the text and requests at once, and reloadData repeats the request. A parsed
 * JsonDoRequestGetSearchList with code 1 fills the list through onLoadDataResult, while other
 * codes call onLoadDataError and toast the server message. Failed calls also show a long
 * search_error toast. Each row shows the avatar, nickname, account number, level badge and sex
 * icon, and tapping a row opens that user's home page.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.json.JsonDoRequestGetSearchList;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SearchUserFragment extends BaseListFragment<UserModel> {

    /**
     * Search text sent with every request. It is null until setKeyword is called, and reloadData
     * before then sends that null as is.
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
        // Only tells the adapter to redraw. The data itself sits in dataList, which the adapter
        // shares.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the home page by the UserModel id, not by the luck number shown in the row.
        CuckooHomePageActivity.start(getContext(), dataList.get(position).getId());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<UserModel, BaseViewHolder>(R.layout.search_user_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, UserModel item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, UserModel item) {
                ViewUtils.loadAvatar(item.getAvatar(), (ImageView) helper.getView(R.id.follow_icon));
                helper.setText(R.id.follow_name, item.getUser_nickname())
                        .setText(R.id.follow_id, item.getLuck() == 0?"账号:" + item.getId() :"账号:" + item.getLuck());
                // mContext is the adapter's own context, used to style the level badge text view
                // for the item's level.
                ViewUtils.setLevelBadge(mContext, (TextView)helper.getView(R.id.level), item.getLevel());
                // Only a sex value of 1 picks the boy icon. Every other value, including 0, picks
                // the girl icon.
                helper.getView(R.id.im_sex).setBackgroundResource(1 == item.getSex()?R.mipmap.ic_user_boy:R.mipmap.ic_user_girl);
            }
        };
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // The search sends no page, so every answer is the whole result and replaces the rows.
        return false;
    }

    @Override
    public void reloadData() {
        // The flag is ignored by requestData, so a reload is simply the same keyword search again.
        requestData(false);
    }

    /**
     * Each call starts a request immediately. Earlier requests are not cancelled, so their
     * responses are handled in arrival order.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        requestData(false);
    }

    @Override
    protected void requestData(boolean isRefresh) {
        // Sends the id from SaveData with the keyword. Results return through the callback below.
        Api.doRequestSearch(SaveData.getInstance().getId(), keyword,  new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return SearchUserFragment.this.getContext();
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {

                // Parses the body with JsonRequestBase.getJsonObj. Only code 1 is treated as a
                // usable list.
                JsonDoRequestGetSearchList object = (JsonDoRequestGetSearchList) JsonRequestBase.getJsonObj(result, JsonDoRequestGetSearchList.class);
                //请求成功
                if (object.getCode() == 1) {
                    SearchUserFragment.this.onLoadDataResult(object.getList());
                } else {
                    SearchUserFragment.this.onLoadDataError();
                    SearchUserFragment.this.showToast(SearchUserFragment.this.getContext(),object.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Base handling runs first, then the long toast. Unlike the non-1 code branch,
                // this path does not call onLoadDataError.
                super.onError(call, response, e);
                ToastUtils.showLong(R.string.search_error);
            }
        });
    }
}
