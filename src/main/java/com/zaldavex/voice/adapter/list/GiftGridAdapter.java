/*
 * Binds gift models into grid cells with image and name, and marks at most one cell as selected.
 * Cell size and mode are fixed at construction. selectedPosition changes only through
 * setSelectedPosition, which rebinds every cell so that only the matching one shows the
 * iv_selected mark.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.zaldavex.voice.R;
import com.ixnenor.common.gift.model.GiftModel;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.base.RequestConfig;

import java.util.List;

/**
 * Square gift cell a quarter of ScreenUtils.getScreenWidth() per side, where mode 1 shows the price and any other mode
 * shows the owned count.
 */
public class GiftGridAdapter extends BaseQuickAdapter<GiftModel,BaseViewHolder>{

    private int itemSize = 0;
    /**
     * Starting at -1, no cell shows the selection mark.
     */
    private int selectedPosition = -1;
    private Context context;
    private int mode;


    public GiftGridAdapter(Context context, List<GiftModel> data,int mode) {
        super(R.layout.item_gift,data);
        // With ScreenUtils.getScreenWidth() 1080, each cell is 270 by 270.
        itemSize = ScreenUtils.getScreenWidth() / 4;
        this.context=context;
        this.mode=mode ;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftModel item) {
        bindGiftGrid(helper,item);
    }

    protected void bindGiftGrid(BaseViewHolder holder, GiftModel model) {
        // 设置每个 item 的尺寸
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        // Replaces the cell's layout params on each bind, so itemSize overrides whatever size the
        // item_gift layout declares.
        holder.getConvertView().setLayoutParams(layoutParams);

        // 加载礼物图片
        AppUtils.loadImage(context, AppUtils.toImageUrl(model.getImg()), holder.getView(R.id.iv_img));

        // 设置名称
        holder.setText(R.id.tv_name, model.getName());

        // 根据模式显示不同的内容
        if (mode == 1) {
            holder.setVisible(R.id.tv_coin, true);
            holder.setVisible(R.id.tv_num, false);
            // The price is the coin value followed directly by the currency from RequestConfig,
            // with no space; a coin of 10 and a currency "C" give "10C".
            holder.setText(R.id.tv_coin, model.getCoin() + RequestConfig.getConfigObj().getCurrency());
        } else {
            holder.setVisible(R.id.tv_coin, false);
            // The count reads as x5 for a giftnum of 5.
            holder.setVisible(R.id.tv_num, true);
            holder.setText(R.id.tv_num, "x" + model.getGiftnum());
        }

        // 处理选中状态
        holder.setVisible(R.id.iv_selected, holder.getPosition() == selectedPosition);
    }

    /**
     * Rebinds all cells, so the previously marked cell loses its mark and the new position gains
     * it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
