/*
 * Binds each system message's title and makes its link view clickable through the adapter.
 */
package com.zaldavex.voice.adapter;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.SystemMessageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 系统消息列表适配器: title, and a link that opens the message page.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageModel, BaseViewHolder> {

    public SystemMessageAdapter(List<SystemMessageModel> list) {
        super(R.layout.item_system_message, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageModel item) {
        helper.setText(R.id.item_tv_title, item.getTitle());
        // Taps on the link reach the adapter's child-click listener, separate from the row click.
        helper.addOnClickListener(R.id.item_tv_url);
    }
}
