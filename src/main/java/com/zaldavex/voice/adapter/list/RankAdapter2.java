/*
 * Binds rank rows with avatar, sex icon, name, level badge, medal and a total whose kind
 * prettyMode chooses. Places start at 4 because the first three are shown elsewhere, so the row
 * number is shifted by three.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.VocieRankModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rank rows from 4th place on (the top 3 sit in VocieRankingHeaderView); prettyMode shows the earnings total.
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
    protected void convert(BaseViewHolder holder, VocieRankModel model) {
        ViewUtils.loadAvatar(model.getAvatar(), holder.getView(R.id.icon));
        // Only sex "2" gets the girl icon; anything else, null included, gets the boy icon.
        holder.setImageResource(R.id.online_state, "2".equals(model.getSex()) ? R.mipmap.ic_user_girl : R.mipmap.ic_user_boy);
        holder.setText(R.id.name, model.getUser_nickname());
        ViewUtils.setLevelBadge(context, holder.getView(R.id.level), model.getLevel());
        // With one header the first data row has layout position 1, giving 1 − 1 + 4 = 4.
        holder.setText(R.id.num, String.valueOf(holder.getLayoutPosition() - getHeaderLayoutCount() + 4));
        // prettyMode picks which total the model returns; formatCount then shapes it for display.
        holder.setText(R.id.gift_count, AppUtils.formatCount(model.getTotal_data(prettyMode)));
        ViewUtils.loadImage(model.getMedal_icon(), holder.getView(R.id.iv_medal));
    }
}
