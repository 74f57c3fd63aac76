/*
 * Binds a user's received gifts into cells with the gift icon, a label image and label name, and
 * the gift count.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.GiftBean;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserGiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    private Context context;

    public UserGiftAdapter(Context context, List<GiftBean> data) {
        super(R.layout.item_user_home_gift, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        bindGift(helper, item);
    }

    /**
     * The gift icon URL is passed as stored, without AppUtils.toImageUrl, and the label image uses
     * the loader overload with no context. A count of 3 shows as " X 3", with spaces on both
     * sides.
     */
    protected void bindGift(BaseViewHolder holder, GiftBean model) {
        // 加载礼物图标
        AppUtils.loadImage(context, model.getImg(), holder.getView(R.id.item_iv_gift_icon));

        // 加载标签图片
        AppUtils.loadImage(model.getLabel_img(), holder.getView(R.id.gift_detail_lable_img_iv));

        // 设置礼物数量
        holder.setText(R.id.num, " X " + model.getGift_count());

        // 设置标签名称
        holder.setText(R.id.gift_detail_lable_name_tv, model.getLabel_name());
    }

}
