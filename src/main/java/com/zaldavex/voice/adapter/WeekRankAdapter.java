/*
 * Binds weekly board rows with the place worked out from the row position and the avatar via
 * toImageUrl.
 */
package com.zaldavex.voice.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.WeekRankModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ViewUtils;

import java.util.List;

/**
 * This week's board rows: place and avatar.
 */
public class WeekRankAdapter extends BaseQuickAdapter<WeekRankModel, BaseViewHolder> {
    public WeekRankAdapter(Activity activity, List<WeekRankModel> data) {
        super(R.layout.rank_main_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekRankModel item) {
        // Header rows are subtracted: with one header, the first data row sits at position 1 and
        // shows place 1.
        helper.setText(R.id.num, String.valueOf(helper.getAdapterPosition() - getHeaderLayoutCount() + 1));
        ViewUtils.loadAvatar(AppUtils.toImageUrl(item.getAvatar()), helper.getView(R.id.icon));
    }
}
