package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.RankModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;

import java.util.List;

/**
 * Ranking row with avatar, sex icon, name, level, order number, formatted total and medal.
 */
public class RankAdapter extends a_2<RankModel, b_2> {

    private Context context;
    private int rankType = 0;

    public RankAdapter(List<RankModel> data, Context context, int rankType) {
        super(R.layout.rank_main_item, data);
        this.context = context;
        this.rankType = rankType;
    }

    @Override
    protected void convert(b_2 helper, RankModel item) {
        bindRank(helper, item);
    }

    protected void bindRank(b_2 holder, RankModel model) {
        // 加载头像
        ViewUtils.loadIcon(AppUtils.toImageUrl(model.getAvatar()), holder.b(R.id.icon));

        // 性别图标
        holder.a(R.id.online_state, "2".equals(model.getSex()) ? R.mipmap.ic_user_girl : R.mipmap.ic_user_boy);

        // 名字
        holder.a(R.id.name, model.getUser_nickname());

        // 等级
        ViewUtils.showLevel(context, holder.b(R.id.level), model.getLevel());

        // 排名
        holder.a(R.id.num, model.getOrder_num());

        // 数量或金额
        holder.a(R.id.gift_count,AppUtils.formatCount( model.getTotal()));

        // 勋章
        ViewUtils.loadMedalIcon(model.getMedal_icon(), holder.b(R.id.iv_medal));
    }

}
