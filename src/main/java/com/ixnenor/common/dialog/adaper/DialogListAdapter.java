package com.ixnenor.common.dialog.adaper;

import android.view.View;
import android.widget.TextView;

import com.ixnenor.common.bean.ValueListBean;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;
import com.example.common.R;

import java.util.List;

public class DialogListAdapter extends a_2<ValueListBean, b_2> {
    public DialogListAdapter(List<ValueListBean> rankBeanList) {
        super(R.layout.item_dialog_normal_layout, rankBeanList);
    }

    @Override
    protected void convert(b_2 helper, ValueListBean item) {
        TextView name_tv = (TextView) helper.b(R.id.item_dialog_name_tv);
        name_tv.setText(item.getName());

        // Both branches set visibility so a reused row never keeps a stale value; only the row at
        // the last index of mData hides its bottom line.
        helper.b(R.id.bottom_line_view).setVisibility(helper.getAdapterPosition() == (mData.size() - 1) ? View.GONE : View.VISIBLE);
    }
}
