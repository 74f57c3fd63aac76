/*
 * Binds each GiftModel to an item_live_gift row in a BaseQuickAdapter list. Icon, name and coin
 * price come straight from the model. The row background marks the selected gift. The lower area
 * shows either an "x" count or a label badge, never both.
 */
package com.ixnenor.common.gift.adaper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnenor.common.gift.model.GiftModel;
import com.ixnenor.common.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.R;

import java.util.List;

public class CuckooGiftAdapter extends BaseQuickAdapter<GiftModel, BaseViewHolder> {

    public CuckooGiftAdapter(List<GiftModel> data) {
        super(R.layout.item_live_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftModel item) {
        Utils.loadHttpImg(item.getImg(), (ImageView) helper.getView(R.id.item_iv_icon));
        helper.setText(R.id.item_tv_name, item.getName());
        helper.setText(R.id.item_tv_coin_num, item.getCoin());
        // Only is_select equal to 1 gets the selection background. Any other value sets resource 0
        // and clears it, which matters because a recycled row may still carry the background of a
        // previous item.
        if (item.getIs_select() == 1){
            helper.setBackgroundRes(R.id.ll_gift_bg , R.drawable.self_four_threethree_black_slide_bac);
        }else{
            helper.setBackgroundRes(R.id.ll_gift_bg , 0);
        }
        String giftnum = item.getGiftnum();
        // A giftnum of "5" shows "x5". With an empty or null count the text is left unchanged, and
        // the view is hidden further down.
        if (!TextUtils.isEmpty(giftnum)) {
            helper.setText(R.id.item_tv_num, "x" + giftnum);
        }

        ImageView item_gift_label_name_iv = (ImageView) helper.getView(R.id.item_gift_label_name_iv);
        RelativeLayout item_gift_label_name_rl = (RelativeLayout) helper.getView(R.id.item_gift_label_name_rl);
        TextView item_gift_label_name = (TextView) helper.getView(R.id.item_gift_label_name);
        // The label row is filled here: the name goes into the text and the label image is loaded
        // next to it.
        if (!TextUtils.isEmpty(item.getLabel_name())) {
            item_gift_label_name_rl.setVisibility(View.VISIBLE);
            item_gift_label_name.setText(item.getLabel_name());
            Utils.loadHttpImg(item.getLabel_img(), item_gift_label_name_iv);
        } else {
            item_gift_label_name_rl.setVisibility(View.GONE);
        }
        // This block decides final visibility and overrides the branch above. With a count, the
        // label row is hidden even if a label is set. Without one, the label row is shown only
        // when a label is set.
        if (TextUtils.isEmpty(giftnum)) {
            item_gift_label_name_rl.setVisibility(TextUtils.isEmpty(item.getLabel_name()) ? View.GONE : View.VISIBLE);
            helper.getView(R.id.item_tv_num).setVisibility(View.GONE);
        } else {
            item_gift_label_name_rl.setVisibility(View.GONE);
            helper.getView(R.id.item_tv_num).setVisibility(View.VISIBLE);
        }
    }
}
