/*
 * Shows each won gift as an icon and a label of its name and count.
 */
package com.ixnenor.common.game.box.adaper;

import android.content.Context;
import android.widget.ImageView;

import com.ixnenor.common.game.box.bean.BoxGiftInfoBean;
import com.ixnenor.common.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.R;

import java.util.List;

public class WinGiftListAdaper extends BaseQuickAdapter<BoxGiftInfoBean, BaseViewHolder> {
    private Context mContext;

    public WinGiftListAdaper(Context context, List<BoxGiftInfoBean> dataBeans) {
        super(R.layout.item_win_gift_list_layout, dataBeans);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BoxGiftInfoBean item) {
        // The icon is loaded through GlideUtils with the context given at construction.
        GlideUtils.loadImgToView(mContext, item.getImg(), (ImageView) helper.getView(R.id.win_gift_list_icon_iv));
        // Name, "x" and sum are joined without spaces, so a gift named Rose with sum 3 reads
        // "Rosex3".
        helper.setText(R.id.win_gift_list_name_tv, item.getName()+"x"+item.getSum());
    }

}
