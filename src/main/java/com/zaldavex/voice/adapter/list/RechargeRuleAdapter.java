/*
 * Binds recharge rules into rows with a formatted coin amount, a price, an optional bonus line and
 * a divider. The owner sets how many rows there are through setLastIndex, so that the row at
 * lastIndex - 1 hides its divider. It also sets which rule is chosen through setSelectedId, which
 * rebinds all rows so the one with the matching id is coloured.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.RechargeRuleModel;
import com.zaldavex.voice.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeRuleAdapter extends BaseQuickAdapter<RechargeRuleModel, BaseViewHolder> {

    private Context context;
    /**
     * Stays 0 until setLastIndex is called; the divider test then compares against -1, and every
     * bound row keeps its divider.
     */
    private int lastIndex;
    private String selectedId;

    public RechargeRuleAdapter(Context context, List<RechargeRuleModel> data) {
        super(R.layout.item_recharge_rule, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRuleModel item) {
        bindRechargeRule(helper, item);
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    protected void bindRechargeRule(BaseViewHolder holder, RechargeRuleModel model) {
        // 设置充值金额
        holder.setText(R.id.item_tv_txt, model.getFormatCoin());
        // The price gets a ￥ prefix, so a money value of 30 shows ￥30.
        holder.setText(R.id.item_tv_rmb, "￥" + model.getMoney());

        // 赠送金额显示处理
        if (NumberUtils.toInt((Object) model.getGive()) != 0) {
            // The bonus text is written only for a non-zero give value; 50 shows 赠送：50.
            holder.setText(R.id.item_tv_give, "赠送：" + model.getGive());
            holder.setGone(R.id.item_tv_give, true);
        } else {
            holder.setGone(R.id.item_tv_give, false);
        }

        // 控制最后一个条目的分割线显示
        if ((holder.getAdapterPosition()) == (lastIndex - 1)) {
            // With lastIndex 5, only the row at adapter position 4 hides its divider.
            holder.setVisible(R.id.item_tv_line, false);
        } else {
            holder.setVisible(R.id.item_tv_line, true);
        }

        // 选中项样式
        if (NumberUtils.toInt((Object) selectedId) == NumberUtils.toInt((Object) model.getId())) {
            // Ids are compared after NumberUtils.toInt on both sides. Each branch writes all three
            // colours, so a recycled row drops the selected look.
            holder.setTextColor(R.id.item_tv_txt, context.getResources().getColor(R.color.admin_color));
            holder.setBackgroundColor(R.id.item_tv_line, context.getResources().getColor(R.color.light_gray_no));
            holder.setTextColor(R.id.item_tv_rmb, context.getResources().getColor(R.color.admin_color));
        } else {
            holder.setTextColor(R.id.item_tv_txt, context.getResources().getColor(R.color.black));
            holder.setBackgroundColor(R.id.item_tv_line, context.getResources().getColor(R.color.light_gray_no));
            holder.setTextColor(R.id.item_tv_rmb, context.getResources().getColor(R.color.colorGray4));
        }
    }

    /**
     * Rebinds every row so the colours follow the new selection.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
