/*
 * Lists live rooms by their host nickname using item_pk_emcee_list. convert delegates to bindItem,
 * which sets the nickname text and nothing else.
 */
package com.zaldavex.live.adapter;

import com.zaldavex.voice.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.bean.LiveRoomBean;

import java.util.List;

/**
 * PK主播列表
 */
public class PkEmceeAdapter extends BaseQuickAdapter<LiveRoomBean, BaseViewHolder> {
    public PkEmceeAdapter(List<LiveRoomBean> data) {
        super(R.layout.item_pk_emcee_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveRoomBean item) {
        bindItem(helper, item);
    }

    /**
     * An overridable binding step; only the nickname is read from each LiveRoomBean.
     */
    protected void bindItem(BaseViewHolder helper, LiveRoomBean item) {
        helper.setText(R.id.item_tv_nick_name, item.getUser_nickname());
    }
}
