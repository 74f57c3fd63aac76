/*
 * Binds ValueListBean items into rows of item_dialog_normal_layout, showing each name with a
 * divider under every row but the last.
 */
package com.ixnenor.common.dialog.adaper;

import android.view.View;
import android.widget.TextView;

import com.ixnenor.common.bean.ValueListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.R;

import java.util.List;

public class DialogListAdapter extends BaseQuickAdapter<ValueListBean, BaseViewHolder> {
    public DialogListAdapter(List<ValueListBean> rankBeanList) {
        super(R.layout.item_dialog_normal_layout, rankBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ValueListBean item) {
        TextView name_tv = (TextView) helper.getView(R.id.item_dialog_name_tv);
        name_tv.setText(item.getName());

        // The last row is the one at position mData.size() - 1, so with three items only position
        // 2 hides its line, and GONE frees its space too.
        helper.getView(R.id.bottom_line_view).setVisibility(helper.getAdapterPosition() == (mData.size() - 1) ? View.GONE : View.VISIBLE);
    }
}
