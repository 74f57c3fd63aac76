/*
 * Binds live-room user entries into rows that show avatar, nickname and ticket count.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.json.live.LiveUserList;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.ApiUtils;

import java.util.List;

public class LiveUserAdapter extends BaseQuickAdapter<LiveUserList.DataBean, BaseViewHolder> {

    private Context context;


    public LiveUserAdapter(Context context, List<LiveUserList.DataBean> data) {
        super(R.layout.item_live_user_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveUserList.DataBean item) {
        bindLiveUser(helper, item);
    }

    protected void bindLiveUser(BaseViewHolder holder, LiveUserList.DataBean model) {
        // 加载头像
        if (ApiUtils.isTrueUrl(model.getAvatar())) {
            // The avatar loads only when the URL check passes. Otherwise the view keeps whatever
            // image it already had, which on a recycled row can be another user's.
            AppUtils.loadImage(context, AppUtils.toImageUrl(model.getAvatar()), holder.getView(R.id.user_circleimageview));
        }

        // 设置用户名
        holder.setText(R.id.user_nickname, model.getUser_nickname());

        // 设置金币数量
        holder.setText(R.id.coin_num, String.valueOf(model.getTicket()));
    }
}
