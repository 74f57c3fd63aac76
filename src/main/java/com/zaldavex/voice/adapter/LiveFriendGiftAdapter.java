/*
 * Shows the gifts offered in a friend room as cells with icon, name, coin price and count. The
 * cell whose is_select is 1 is highlighted. convert forwards to convertGift.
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
 * 好友房间礼物列表
 */
public class LiveFriendGiftAdapter extends BaseQuickAdapter<GiftModel, BaseViewHolder> {
    public LiveFriendGiftAdapter(List<GiftModel> list) {
        super(R.layout.item_live_best_friend_gift, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftModel item) {
        convertGift(helper, item);
    }

    /**
     * 礼物列表填充
     */
    protected void convertGift(BaseViewHolder helper, GiftModel item) {
        // The icon comes from the gem image URL, not from the plain image URL that MyGiftAdapter
        // uses.
        AppUtils.loadImageSimple(item.getGem_img(), (ImageView) helper.getView(R.id.item_iv_icon));
        helper.setText(R.id.item_tv_name, item.getName());
        helper.setText(R.id.item_tv_coin_num, item.getCoin());

        // The else branch clears the background with resource 0, because a recycled cell may still
        // carry another gift's highlight.
        if (item.getIs_select() == 1) {
            helper.setBackgroundRes(R.id.ll_gift_bg, R.drawable.self_four_threethree_black_slide_bac);
        } else {
            helper.setBackgroundRes(R.id.ll_gift_bg, 0);
        }

        // The gem count follows an x and a space, so 3 shows as x 3.
        helper.setText(R.id.item_gift_num_tv, "x " + item.getGem_num());
    }
}
