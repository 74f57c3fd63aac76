/*
 * Binds each weekly gift class to item_gift_list_cabinet: icon from toImageUrl, the gift name, the
 * count hidden, and the name coloured by isSelect. The activity is kept only to resolve colours.
 */
package com.zaldavex.voice.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.WeekRankClassModel;
import com.zaldavex.voice.utils.AppUtils;

import java.util.List;

/**
 * Gift classes of the weekly board header; the selected one is drawn in the accent colour.
 */
public class GiftClassAdapter extends BaseQuickAdapter<WeekRankClassModel.DataBean, BaseViewHolder> {
    private final Activity activity;

    public GiftClassAdapter(Activity activity, List<WeekRankClassModel.DataBean> data) {
        super(R.layout.item_gift_list_cabinet, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekRankClassModel.DataBean item) {
        AppUtils.loadImage(AppUtils.toImageUrl(item.getImg()), (ImageView) helper.getView(R.id.item_iv_gift_icon));
        helper.setText(R.id.item_tv_name, item.getGift_name());
        // setGone with false hides the count view in this layout.
        helper.setGone(R.id.item_tv_count, false);
        // Set on every bind because rows are recycled; a changed isSelect shows after the caller
        // notifies the adapter.
        helper.setTextColor(R.id.item_tv_name, activity.getResources().getColor(item.isSelect() ? R.color.admin_color : R.color.black));
    }
}
