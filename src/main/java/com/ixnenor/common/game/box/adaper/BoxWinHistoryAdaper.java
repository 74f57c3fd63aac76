/*
 * Lists won gifts with name, addition time and image, one row per BoxGiftHistoryBean.DataBean.
 */
package com.ixnenor.common.game.box.adaper;

import android.content.Context;
import android.widget.ImageView;

import com.ixnenor.common.game.box.bean.BoxGiftHistoryBean;
import com.ixnenor.common.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.R;

import java.util.List;

public class BoxWinHistoryAdaper extends BaseQuickAdapter<BoxGiftHistoryBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public BoxWinHistoryAdaper(Context context, List<BoxGiftHistoryBean.DataBean> dataBeans) {
        super(R.layout.item_box_win_history_layout, dataBeans);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BoxGiftHistoryBean.DataBean item) {
        helper.setText(R.id.item_box_win_gift_name_tv, item.getName());
        // Joining with "" hands setText the addtime value as plain unformatted text, whatever its
        // type.
        helper.setText(R.id.item_box_win_gift_addtime_tv, ""+item.getAddtime());
        // Image loading goes through GlideUtils with the context stored at construction.
        GlideUtils.loadImgToView(mContext, item.getImg(), (ImageView) helper.getView(R.id.item_box_win_gift_img_iv));
    }

}
