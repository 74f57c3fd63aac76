/*
 * Shows one avatar per user in a row list. The base adapter calls convert for each
 * LiveUserList.DataBean and convert passes it to bindAvatar. bindAvatar hands the user's avatar
 * value to AppUtils.loadImageSimple for the circle image view in item_live_top_avater.
 */
package com.zaldavex.live.adapter;

import com.zaldavex.voice.R;
import com.zaldavex.voice.json.live.LiveUserList;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间顶部所有人头像
 */
public class LiveTopAvatarAdapter extends BaseQuickAdapter<LiveUserList.DataBean, BaseViewHolder> {
    public LiveTopAvatarAdapter(List<LiveUserList.DataBean> data) {
        super(R.layout.item_live_top_avater, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveUserList.DataBean item) {
        bindAvatar(helper, item);
    }

    /**
     * The avatar value is passed on as it is, with no URL check and no clearing of the old image
     * here.
     */
    protected void bindAvatar(BaseViewHolder helper, LiveUserList.DataBean item) {
        AppUtils.loadImageSimple(item.getAvatar(), helper.getView(R.id.live_top_circle_imageview));
    }
}
