/*
 * Binds last-week ranking rows to item_last_week_layout: each UserListBean shows a gift name, a
 * gift image or a fallback drawable, the user's avatar and the nickname.
 */
package com.zaldavex.voice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.LastWeekRankModel;
import com.zaldavex.voice.utils.AppUtils;

import java.util.List;

public class LastWeekRankAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    private Context context;

    public LastWeekRankAdapter(Context context, List<LastWeekRankModel.UserListBean> data) {
        super(R.layout.item_last_week_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
        bindRank(helper, (LastWeekRankModel.UserListBean) item);
    }

    protected void bindRank(com.chad.library.adapter.base.BaseViewHolder helper, LastWeekRankModel.UserListBean model) {
        TextView myRankTv = (TextView) helper.getView(R.id.last_week_rank_title_tv);
        ImageView giftImg = (ImageView) helper.getView(R.id.last_week_rank_gift_iv);
        myRankTv.setText(model.getGift_name());
        // Rows are recycled, so each branch clears what the other branch sets. With an image URL
        // the fallback background is removed before loading; without one, any earlier loaded
        // drawable is cleared before the default background is set.
        if (!TextUtils.isEmpty(model.getImg())) {
            giftImg.setBackgroundResource(0);
            AppUtils.loadRankImage(context, model.getImg(), giftImg);
        } else {
            giftImg.setImageDrawable(null);
            giftImg.setBackgroundResource(R.mipmap.week_rank_drawable_left_img);
        }
        AppUtils.loadEmptyPlaceholderImage(context, model.getAvatar(), (ImageView) helper.getView(R.id.last_week_rank_head_civ) );
        helper.setText(R.id.last_week_rank_name_tv, model.getUser_nickname());
    }
}
