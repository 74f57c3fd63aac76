/*
 * Binds guild entries to item_guild_list rows through the quick-adapter base class: convert casts
 * each item to GuildModel and hands it to bindGuild, which fills in the name, the member count and
 * the logo.
 */
package com.zaldavex.voice.adapter;

import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.GuildModel;
import com.zaldavex.voice.utils.AppUtils;

import java.util.List;

public class GuildListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter    {
    public GuildListAdapter(List data) {
        super(R.layout.item_guild_list, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
        bindGuild(helper, (GuildModel) item);
    }

    protected void bindGuild(com.chad.library.adapter.base.BaseViewHolder helper, GuildModel model) {
        helper.setText(R.id.item_tv_name, model.getName());
        // The count gets the suffix 人, so a count of 12 is shown as "12人".
        helper.setText(R.id.item_tv_num, model.getNum() + "人");
        AppUtils.loadImageSimple(model.getLogo(), (ImageView) helper.getView(R.id.iv_logo));
    }
}
