/*
 * Shows each income record as a row with the name and id, the profit, a description and the time;
 * convert forwards to convertIncomeLog.
 */
package com.zaldavex.voice.adapter;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.SelectIncomeLogModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IncomeLogAdapter extends BaseQuickAdapter<SelectIncomeLogModel, BaseViewHolder> {
    public IncomeLogAdapter(List<SelectIncomeLogModel> list) {
        super(R.layout.item_select_income_log, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectIncomeLogModel item) {
        convertIncomeLog(helper, item);
    }

    protected void convertIncomeLog(BaseViewHolder helper, SelectIncomeLogModel item) {
        // Nickname and user id are joined as name(id); for example, nickname abc with id 1024
        // gives abc(1024).
        helper.setText(R.id.item_tv_name, item.getUser_nickname() + "(" + item.getUser_id() + ")");
        helper.setText(R.id.item_tv_profit, item.getProfit());
        // The record's content text goes into the type view.
        helper.setText(R.id.item_tv_type, item.getContent());
        helper.setText(R.id.item_tv_time, item.getCreate_time());
    }
}
