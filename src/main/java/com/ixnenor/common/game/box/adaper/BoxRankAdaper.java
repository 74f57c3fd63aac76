/*
 * Fills rank rows with a padded place number, avatar, nickname, currency total and sex icon,
 * styling the first three places apart. The place is not read from the item; it is the row's
 * adapter position plus one, so the list must already be in rank order.
 */
package com.ixnenor.common.game.box.adaper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnenor.common.game.box.bean.BoxRankBean;
import com.ixnenor.common.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.R;
import com.http.okhttp.base.ConfigModel;

import java.util.List;

public class BoxRankAdaper extends BaseQuickAdapter<BoxRankBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public BoxRankAdaper(Context context, List<BoxRankBean.DataBean> rankBeanList) {
        super(R.layout.item_box_rank_layout, rankBeanList);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BoxRankBean.DataBean item) {

        ImageView head_bg_iv = (ImageView) helper.getView(R.id.box_rank_user_head_fram_iv);
        TextView rank_tv = (TextView) helper.getView(R.id.box_rank_num_tv);
        View sex_view = helper.getView(R.id.ming_sex);
        // Position 0 becomes place 1, which getNum turns into "01".
        rank_tv.setText(getNum(helper.getAdapterPosition() + 1));
        GlideUtils.loadImgToView(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.box_rank_user_head_civ));
        helper.setText(R.id.box_rank_user_nickname_tv, item.getUser_nickname());
        helper.setText(R.id.box_rank_user_pay_tv,  ConfigModel.getInitData().getCurrency_name()+" "+item.getTotal());
        // Sex 1 shows the boy icon; any other value, including 0, shows the girl icon.
        sex_view.setBackgroundResource(1 == item.getSex() ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);

        // Places 1 to 3 get their own colour and frame image; every other place resets the colour
        // and hides the frame with GONE, undoing styling left on a recycled row.
        if ((helper.getAdapterPosition() + 1) == 1) {
            rank_tv.setTextColor(Color.parseColor("#FFFFD200"));
            head_bg_iv.setVisibility(View.VISIBLE);
            head_bg_iv.setImageResource(R.mipmap.box_rank_first_bac);
        } else if ((helper.getAdapterPosition() + 1) == 2) {
            rank_tv.setTextColor(Color.parseColor("#FF95C2E8"));
            head_bg_iv.setVisibility(View.VISIBLE);
            head_bg_iv.setImageResource(R.mipmap.box_rank_second_bac);
        } else if ((helper.getAdapterPosition() + 1) == 3) {
            rank_tv.setTextColor(Color.parseColor("#FFD6B075"));
            head_bg_iv.setVisibility(View.VISIBLE);
            head_bg_iv.setImageResource(R.mipmap.box_rank_third_bac);
        } else {
            rank_tv.setTextColor(Color.parseColor("#FFE1E1E1"));
            head_bg_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one leading zero below 10: 7 gives "07", 10 gives "10", 123 gives "123"; 0 gives "00".
     */
    public String getNum(int num) {
        if (num > 9) {
            return "" + num;
        } else {
            return "0" + num;
        }
    }
}
