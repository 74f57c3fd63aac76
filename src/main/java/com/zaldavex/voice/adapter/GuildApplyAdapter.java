/*
 * Lists guild join requests, filling each item_guild_user_apply_list row with the applicant's
 * nickname and avatar; convert forwards to convertApply.
 */
package com.zaldavex.voice.adapter;

import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.GuildUserModel;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 申请记录
 */
public class GuildApplyAdapter extends BaseQuickAdapter<GuildUserModel, BaseViewHolder> {
    public GuildApplyAdapter(List<GuildUserModel> list) {
        super(R.layout.item_guild_user_apply_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuildUserModel item) {
        convertApply(helper, item);
    }

    /**
     * 成员管理：申请记录信息
     */
    protected void convertApply(BaseViewHolder helper, GuildUserModel item) {
        // Only these two views are bound, and this row registers no child clicks.
        helper.setText(R.id.item_tv_name, item.getUser_nickname());
        AppUtils.loadImageSimple(item.getAvatar(), (ImageView) helper.getView(R.id.item_iv_avatar));


    }
}
