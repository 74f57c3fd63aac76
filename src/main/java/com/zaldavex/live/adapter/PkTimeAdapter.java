/*
 * Lists selectable durations using item_pk_time_list, with convert delegating to bindTime.
 */
package com.zaldavex.live.adapter;

import com.zaldavex.live.bean.ItemBean;
import com.zaldavex.voice.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * pk时间列表
 */
public class PkTimeAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {
    public PkTimeAdapter(List<ItemBean> data) {
        super(R.layout.item_pk_time_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ItemBean item) {
        bindTime(helper, item);
    }

    protected void bindTime(BaseViewHolder helper, ItemBean item) {
        // The item's name is followed by "分钟" (minutes), so an item named "5" is shown as "5分钟".
        helper.setText(R.id.item_tv_time, item.getName() + "分钟");
    }
}
