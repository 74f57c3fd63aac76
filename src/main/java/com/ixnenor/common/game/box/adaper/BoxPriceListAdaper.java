/*
 * Shows each price option as an opening count and a cost in the app currency.
 */
package com.ixnenor.common.game.box.adaper;

import android.content.Context;

import com.ixnenor.common.game.box.bean.BoxPriceListInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.R;
import com.http.okhttp.base.ConfigModel;

import java.util.List;

public class BoxPriceListAdaper extends BaseQuickAdapter<BoxPriceListInfoBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public BoxPriceListAdaper(Context context, List<BoxPriceListInfoBean.DataBean.ListBean> rankBeanList) {
        super(R.layout.item_box_price_list_layout, rankBeanList);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BoxPriceListInfoBean.DataBean.ListBean item) {

        // With sum 10 this label reads "开10次".
        helper.setText(R.id.box_price_num_title_tv, "开"+item.getSum()+"次");
        // The currency name from ConfigModel.getInitData() follows the money value with no space,
        // so money 100 shows as 100 then that name.
        helper.setText(R.id.box_price_title_tv, item.getMoney()+ ConfigModel.getInitData().getCurrency_name());
    }

}
