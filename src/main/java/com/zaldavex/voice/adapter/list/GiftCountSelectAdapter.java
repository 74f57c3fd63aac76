package com.zaldavex.voice.adapter.list;

import android.content.Context;
import android.view.View;

import com.zaldavex.voice.R;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;

import java.util.List;

/**
 * Gift count chips where one chip at a time is selected, and -1 means none is.
 */
public class GiftCountSelectAdapter extends a_2<String, b_2> {

    private Context context;
    private int selectedPosition = -1;

    public GiftCountSelectAdapter(Context context, List<String> data) {
        super(R.layout.item_gift_count, data);
        this.context = context;
    }

    @Override
    protected void convert(b_2 helper, String item) {
        bindCount(helper, item);
    }

    protected void bindCount(b_2 holder, String model) {
        // The background is set in both branches because holders are reused.
        if (selectedPosition == holder.getPosition()) {
            holder.c(R.id.item_tv_count, R.drawable.bg_gift_count_selected);
        } else {
            holder.c(R.id.item_tv_count, R.drawable.bg_gift_count);
        }
        holder.a(R.id.item_tv_count, model);
        holder.a(R.id.item_tv_count, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, and the refresh redraws every chip so only
                // the clicked one looks selected.
                setSelectedPosition(holder.getPosition());
            }
        });
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
