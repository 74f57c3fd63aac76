/*
 * Binds each withdrawal record to item_select_income_log, turning the status code into a label and
 * the creation time into a date.
 */
package com.zaldavex.voice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.CashBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Withdrawal record row: account, amount, status (0 under review, 1 paid, other refused), date.
 */
public class CashRecordAdapter extends BaseQuickAdapter<CashBean, BaseViewHolder> {
    public CashRecordAdapter(List<CashBean> list) {
        super(R.layout.item_select_income_log, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashBean item) {
        helper.setText(R.id.item_tv_name, item.getNumber());
        helper.setText(R.id.item_tv_profit, item.getMoney());
        // Only the strings "0" and "1" match, so any other status, null included, shows refused.
        helper.setText(R.id.item_tv_type, "0".equals(item.getStatus()) ? "审核中" : "1".equals(item.getStatus()) ? "已到账" : "已拒绝");
        // create_time holds seconds and Date takes milliseconds, hence the times 1000; a missing
        // or non-numeric value throws NumberFormatException.
        helper.setText(R.id.item_tv_time, new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(item.getCreate_time()) * 1000)));
    }
}
