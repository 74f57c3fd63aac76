package com.ixnenor.common.game.box.adaper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ixnenor.common.game.box.bean.BoxListInfoBean;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;
import com.example.common.R;

import java.util.List;

public class BoxListAdaper extends a_2<BoxListInfoBean.DataBean.ListBean, b_2> {
    private Context mContext;

    public BoxListAdaper(Context context, List<BoxListInfoBean.DataBean.ListBean> rankBeanList) {
        super(R.layout.item_box_list_layout, rankBeanList);
        this.mContext = context;

    }

    @Override
    protected void convert(b_2 helper, BoxListInfoBean.DataBean.ListBean item) {

        helper.a(R.id.out_of_box_title_tv, item.getName());

        // The selected tab gets an opaque white title and a visible underline. Others get a
        // 40%-alpha title with the line INVISIBLE, which keeps its space so row height stays the
        // same.
        if(item.isSelect()){
            helper.d(R.id.out_of_box_title_tv, Color.parseColor("#ffffffff"));
            helper.b(R.id.out_of_box_title_line).setVisibility(View.VISIBLE);
        }else {
            helper.d(R.id.out_of_box_title_tv, Color.parseColor("#66ffffff"));
            helper.b(R.id.out_of_box_title_line).setVisibility(View.INVISIBLE);
        }
    }

}
