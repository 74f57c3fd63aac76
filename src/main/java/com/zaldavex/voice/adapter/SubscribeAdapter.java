/*
 * Lists bookings, showing for each one the user's avatar, nickname, creation time, status message
 * and an online marker; convert forwards to convertSubscribe.
 */
package com.zaldavex.voice.adapter;

import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.CuckooSubscribeModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.util.IconResolver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 预约列表
 */
public class SubscribeAdapter extends BaseQuickAdapter<CuckooSubscribeModel, BaseViewHolder> {
    public SubscribeAdapter(List<CuckooSubscribeModel> list) {
        super(R.layout.item_subscribe_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CuckooSubscribeModel item) {
        convertSubscribe(helper, item);
    }

    /**
     * 预约条目：用户信息、状态与在线情况
     */
    protected void convertSubscribe(BaseViewHolder helper, CuckooSubscribeModel item) {
        AppUtils.loadImageSimple(item.getAvatar(), (ImageView) helper.getView(R.id.item_iv_avatar));
        helper.setText(R.id.item_tv_name, item.getUser_nickname());
        helper.setText(R.id.item_tv_time, item.getCreate_time());
        helper.setText(R.id.item_tv_status, item.getStatus_msg());
        // The same is_online value, converted with NumberUtils.toInt, picks both the dot image
        // from IconResolver and the text label on the next line.
        helper.setImageResource(R.id.pagemsg_view_dian, IconResolver.getNumBackground(NumberUtils.toInt((Object) item.getIs_online())));
        // Only a value that converts to 1 reads 在线 (online); every other value reads 离线 (offline).
        helper.setText(R.id.pagemsg_view_isonline, NumberUtils.toInt((Object) item.getIs_online()) == 1 ? "在线" : "离线");
    }
}
