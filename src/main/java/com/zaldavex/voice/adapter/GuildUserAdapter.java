/*
 * Lists guild members with nickname, avatar, level badge and total income. Agree and refuse taps
 * go to the item-child click listener. convert forwards to convertUser.
 */
package com.zaldavex.voice.adapter;

import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.GuildUserModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.widget.BGLevelTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 公会成员列表
 */
public class GuildUserAdapter extends BaseQuickAdapter<GuildUserModel, BaseViewHolder> {
    public GuildUserAdapter(List<GuildUserModel> list) {
        super(R.layout.item_guild_user_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuildUserModel item) {
        convertUser(helper, item);
    }

    /**
     * 成员管理：成员信息
     */
    protected void convertUser(BaseViewHolder helper, GuildUserModel item) {
        helper.setText(R.id.item_tv_name, item.getUser_nickname());
        AppUtils.loadImageSimple(item.getAvatar(), (ImageView) helper.getView(R.id.item_iv_avatar));
        BGLevelTextView levelTv = helper.getView(R.id.iv_level);
        // The first argument to setLevel is the constant 2, not a value from the member. The
        // member's level is converted to a string first.
        levelTv.setLevel(2, String.valueOf(item.getLevel()));

        // Both buttons are registered as child views, so the owner's item-child click listener
        // must tell them apart by id.
        helper.addOnClickListener(R.id.item_btn_agree);
        helper.addOnClickListener(R.id.item_btn_refuse);
        helper.setText(R.id.item_tv_income_total, item.getIncome_total());


    }
}
