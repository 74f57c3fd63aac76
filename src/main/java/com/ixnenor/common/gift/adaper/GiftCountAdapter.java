/*
 * Lists the gift-count choices. Each row shows its count and name, and the row at the selected
 * index shows its choice marker.
 */
package com.ixnenor.common.gift.adaper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnenor.common.gift.model.GiftCountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.R;

import java.util.List;

public class GiftCountAdapter extends BaseQuickAdapter<GiftCountBean, BaseViewHolder> {

    private Context context;
    private int select;

    public GiftCountAdapter(Context context, List<GiftCountBean> data) {
        super(R.layout.sel_count_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCountBean item) {
        TextView num = (TextView) helper.getView(R.id.tv_num);
        num.setText(item.getCount() + " " +item.getName());
        // Subtracting the header count turns the holder position into a data index. That index is
        // compared with select, which starts at 0, so the first item is marked until setSelect is
        // called.
        helper.getView(R.id.choice).setVisibility(helper.getLayoutPosition() - getHeaderLayoutCount() == select ? View.VISIBLE : View.GONE);
    }

    /**
     * 选中
     *
     * @param position
     */
    public void setSelect(int position) {
        this.select = position;
        // Redraws every row, so the old mark is cleared while the new one is set.
        notifyDataSetChanged();
    }
}
