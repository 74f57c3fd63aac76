/*
 * Binds each StringsBean to item_class_select by putting its title in tv_name.
 */
package com.zaldavex.voice.adapter;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.StringsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row (its title) of the sort popup's single-choice list.
 */
public class ClassSelectAdapter extends BaseQuickAdapter<StringsBean, BaseViewHolder> {

    private Context context;

    public ClassSelectAdapter(Context context, List<StringsBean> data) {
        super(R.layout.item_class_select, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StringsBean item) {
        // Only the title is set here; picking a row is handled by whoever listens to the adapter.
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
