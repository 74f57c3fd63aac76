/*
 * Shows count strings from item_gift_count and gives one selected row a different background.
 * Tapping a row's count text stores that row's position as selectedPosition. It then rebinds every
 * row, so the old highlight is cleared and the new one is drawn.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;
import android.view.View;

import com.zaldavex.voice.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftCountSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    /**
     * At -1 no bound row matches, so nothing is highlighted until a row is tapped or set from
     * outside.
     */
    private int selectedPosition = -1;

    public GiftCountSelectAdapter(Context context, List<String> data) {
        super(R.layout.item_gift_count, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindCount(helper, item);
    }

    protected void bindCount(BaseViewHolder holder, String model) {
        // Both branches set the background, so a recycled holder never keeps a highlight from
        // another row.
        if (selectedPosition == holder.getPosition()) {
            holder.setBackgroundRes(R.id.item_tv_count, R.drawable.bg_gift_count_selected);
        } else {
            holder.setBackgroundRes(R.id.item_tv_count, R.drawable.bg_gift_count);
        }
        holder.setText(R.id.item_tv_count, model);
        holder.setOnClickListener(R.id.item_tv_count, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(holder.getPosition());
            }
        });
    }

    /**
     * notifyDataSetChanged rebinds all rows, which is how the previous selection loses its
     * highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
