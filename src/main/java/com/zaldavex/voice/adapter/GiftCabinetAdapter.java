/*
 * Fills each gift-cabinet cell with the gift's image, name and count; convert forwards to
 * convertCabinet.
 */
package com.zaldavex.voice.adapter;

import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.CuckooGiftCabinetModel;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 礼物馆
 */
public class GiftCabinetAdapter extends BaseQuickAdapter<CuckooGiftCabinetModel, BaseViewHolder> {
    public GiftCabinetAdapter(List<CuckooGiftCabinetModel> list) {
        super(R.layout.item_gift_list_cabinet, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CuckooGiftCabinetModel item) {
        convertCabinet(helper, item);
    }

    /**
     * 礼物馆条目：图标、名称与数量
     */
    protected void convertCabinet(BaseViewHolder helper, CuckooGiftCabinetModel item) {
        // The gift image is loaded by URL through AppUtils.loadImageSimple, which takes no context
        // argument.
        AppUtils.loadImageSimple(item.getImg(), (ImageView) helper.getView(R.id.item_iv_gift_icon));
        helper.setText(R.id.item_tv_name, item.getName());
        // The count gets an X prefix with no space, so a count of 5 shows as X5.
        helper.setText(R.id.item_tv_count, "X" + item.getGift_count());
    }
}
