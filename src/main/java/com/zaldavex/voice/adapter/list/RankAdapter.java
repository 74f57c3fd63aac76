/*
 * Binds ranking entries into rows with avatar, sex icon, nickname, level badge, rank number,
 * formatted total and medal icon. Image loading, badge drawing and number formatting are delegated
 * to ViewUtils and AppUtils; the bind step only picks views and values.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.RankModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankModel, BaseViewHolder> {

    private Context context;
    private int rankType = 0;

    public RankAdapter(List<RankModel> data, Context context, int rankType) {
        super(R.layout.rank_main_item, data);
        this.context = context;
        this.rankType = rankType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankModel item) {
        bindRank(helper, item);
    }

    /**
     * Sex "2" picks the girl icon, and any other value, including null, picks the boy icon,
     * because equals is called on the constant. The rank number is shown exactly as order_num
     * holds it.
     */
    protected void bindRank(BaseViewHolder holder, RankModel model) {
        // 加载头像
        ViewUtils.loadAvatar(AppUtils.toImageUrl(model.getAvatar()), holder.getView(R.id.icon));

        // 性别图标
        holder.setImageResource(R.id.online_state, "2".equals(model.getSex()) ? R.mipmap.ic_user_girl : R.mipmap.ic_user_boy);

        // 名字
        holder.setText(R.id.name, model.getUser_nickname());

        // 等级
        ViewUtils.setLevelBadge(context, holder.getView(R.id.level), model.getLevel());

        // 排名
        holder.setText(R.id.num, model.getOrder_num());

        // 数量或金额
        holder.setText(R.id.gift_count,AppUtils.formatCount( model.getTotal()));

        // 勋章
        ViewUtils.loadImageOrEmpty(model.getMedal_icon(), holder.getView(R.id.iv_medal));
    }

}
