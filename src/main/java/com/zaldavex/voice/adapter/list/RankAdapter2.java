package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.VocieRankModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ViewUtils;

import java.util.List;

/**
 * Ranking rows from 4th place on (the header shows the top three). roomMode hides the sex icon and
 * level; prettyMode shows the earnings total instead of the coin total.
 */
public class RankAdapter2 extends BaseQuickAdapter<VocieRankModel, BaseViewHolder> {
    private Context context;
    private boolean roomMode;
    private boolean prettyMode;

    public RankAdapter2(List<VocieRankModel> data, Context context, boolean roomMode, boolean prettyMode) {
        super(R.layout.rank_main_item, data);
        this.context = context;
        this.roomMode = roomMode;
        this.prettyMode = prettyMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, VocieRankModel item) {
        ViewUtils.loadAvatar(AppUtils.toImageUrl(item.getAvatar()), helper.getView(R.id.icon));
        helper.setText(R.id.name, item.getUser_nickname());
        // Row position counts from the header, so the first row is 4th place.
        helper.setText(R.id.num, String.valueOf(helper.getAdapterPosition() - getHeaderLayoutCount() + 4));
        helper.setText(R.id.gift_count, AppUtils.formatCount(item.getTotal_data(prettyMode)));
        helper.setGone(R.id.online_state, !roomMode);
        helper.setGone(R.id.level, !roomMode);
        if (!roomMode) {
            helper.setImageResource(R.id.online_state, "2".equals(item.getSex()) ? R.mipmap.ic_user_girl : R.mipmap.ic_user_boy);
            ViewUtils.setLevelBadge(context, helper.getView(R.id.level), item.getLevel());
        }
        ViewUtils.loadImageOrEmpty(item.getMedal_icon(), helper.getView(R.id.iv_medal));
    }
}
