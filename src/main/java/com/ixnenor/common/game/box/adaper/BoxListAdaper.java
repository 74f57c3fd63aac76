/*
 * Renders each box list entry as a title, highlighting the entries whose isSelect is true.
 */
package com.ixnenor.common.game.box.adaper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ixnenor.common.game.box.bean.BoxListInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.R;

import java.util.List;

public class BoxListAdaper extends BaseQuickAdapter<BoxListInfoBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public BoxListAdaper(Context context, List<BoxListInfoBean.DataBean.ListBean> rankBeanList) {
        super(R.layout.item_box_list_layout, rankBeanList);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BoxListInfoBean.DataBean.ListBean item) {

        helper.setText(R.id.out_of_box_title_tv, item.getName());

        // Both branches set colour and underline, because a recycled row would otherwise keep the
        // previous item's look. Selected titles are opaque white and others use alpha 0x66, about
        // 40%; INVISIBLE hides the underline but keeps its space so rows stay the same height.
        if(item.isSelect()){
            helper.setTextColor(R.id.out_of_box_title_tv, Color.parseColor("#ffffffff"));
            helper.getView(R.id.out_of_box_title_line).setVisibility(View.VISIBLE);
        }else {
            helper.setTextColor(R.id.out_of_box_title_tv, Color.parseColor("#66ffffff"));
            helper.getView(R.id.out_of_box_title_line).setVisibility(View.INVISIBLE);
        }
    }

}
