/*
 * Shows the user's own gifts with image, name, held count and coin price. The cell whose is_select
 * is 1 is highlighted. convert forwards to convertMyGift.
 */
package com.zaldavex.voice.adapter;

import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.ixnenor.common.gift.model.GiftModel;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的礼物列表
 */
public class MyGiftAdapter extends BaseQuickAdapter<GiftModel, BaseViewHolder> {
    public MyGiftAdapter(List<GiftModel> list) {
        super(R.layout.item_my_gift, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftModel item) {
        convertMyGift(helper, item);
    }

    /**
     * 我的礼物列表填充
     */
    protected void convertMyGift(BaseViewHolder helper, GiftModel item) {
        AppUtils.loadImageSimple(item.getImg(), (ImageView) helper.getView(R.id.item_iv_icon));
        helper.setText(R.id.item_tv_name, item.getName());
        // The held count follows a multiplication sign with no space, so 4 shows as ×4.
        helper.setText(R.id.item_tv_num, "×" + item.getGiftnum());
        helper.setText(R.id.item_tv_coin_num, item.getCoin());

        // Resource 0 clears the highlight, so a recycled cell does not keep another gift's
        // selected background.
        if (item.getIs_select() == 1) {
            helper.setBackgroundRes(R.id.ll_gift_bg, R.drawable.self_four_threethree_black_slide_bac);
        } else {
            helper.setBackgroundRes(R.id.ll_gift_bg, 0);
        }
    }
}
