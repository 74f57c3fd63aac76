/*
 * Binds payment options to item_pay_menu rows with one single-choice checkbox. setSelectedPosition
 * records the chosen row and redraws the list so that exactly that row is checked.
 */
package com.zaldavex.voice.adapter;

import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.PayMenuModel;
import com.zaldavex.voice.utils.AppUtils;

import java.util.List;

public class PayMenuAdapter extends com.chad.library.adapter.base.BaseQuickAdapter    {
    /**
     * -1 means nothing is selected, because no row position matches it.
     */
    private int selectedPosition = -1;
    public PayMenuAdapter(List data) {
        super(R.layout.item_pay_menu, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
        bindPayMenu(helper, (PayMenuModel) item);
    }

    protected void bindPayMenu(com.chad.library.adapter.base.BaseViewHolder helper, PayMenuModel model) {
        helper.setText(R.id.tv_name, model.getPay_name());
        AppUtils.loadImageSimple(model.getIcon(), (ImageView) helper.getView(R.id.iv_pay_icon));
        // Both branches set the checkbox explicitly so that a recycled row never keeps an old
        // checked state.
        if (selectedPosition == helper.getPosition()) {
            helper.setChecked(R.id.cb_check, true);
        } else {
            helper.setChecked(R.id.cb_check, false);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full redraw is needed because the previously checked row must also be rebound to clear
        // its box.
        notifyDataSetChanged();
    }
}
