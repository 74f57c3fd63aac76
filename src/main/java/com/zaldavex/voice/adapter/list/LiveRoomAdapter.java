/*
 * Binds live-room entries into full-width tiles whose height is computed once from the screen
 * width. Each tile gets a background and an avatar, both loaded from the same head_image field,
 * plus the host nickname, an optional title, a state label and the viewer count. The state label
 * comes from live_in first. It is then overridden when is_false_video is 1, which also hides the
 * viewer count.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.json.live.LiveRoomBean;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.ApiUtils;

import java.util.List;

public class LiveRoomAdapter extends BaseQuickAdapter<LiveRoomBean.DataBean, BaseViewHolder> {

    private Context context;

    /**
     * One dp converted to pixels, the base unit for the margins and the height below.
     */
    private int margin;
    /**
     * Applied on all four sides of every tile.
     */
    private int doubleMargin;
    private int itemHeight;
    private int expandedHeight;

    public LiveRoomAdapter(Context context, List<LiveRoomBean.DataBean> data) {
        super(R.layout.item_livelist, data);
        this.context = context;

        // 初始化间距和高度
        margin = ConvertUtils.dp2px(1.0F);
        // Worked example: with margin 3 and ScreenUtils.getScreenWidth() 1080, itemHeight is 540 - 24 = 516 and
        // expandedHeight is 516 + 172 = 688; integer division drops remainders.
        doubleMargin = margin * 2;
        itemHeight = ScreenUtils.getScreenWidth() / 2 - margin * 8;
        expandedHeight = itemHeight + itemHeight / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomBean.DataBean item) {
        bindLiveRoom(helper, item);
    }

    protected void bindLiveRoom(BaseViewHolder holder, LiveRoomBean.DataBean model) {
        // 设置 Item 布局参数
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        // Because the width is MATCH_PARENT, these margins shrink the tile's drawn width by 2 ×
        // doubleMargin.
        layoutParams.setMargins(doubleMargin, doubleMargin, doubleMargin, doubleMargin);
        holder.getConvertView().setLayoutParams(layoutParams);

        // 背景图片
        if (ApiUtils.isTrueUrl(model.getHead_image())) {
            // Clearing the drawable in the else branch keeps a recycled tile from showing a
            // previous room's image when the URL check fails.
            AppUtils.loadImage(context, AppUtils.toImageUrl(model.getHead_image()), holder.getView(R.id.pagemsg_background));
        } else {
            holder.setImageDrawable(R.id.pagemsg_background, null);
        }

        // 头像图片
        if (ApiUtils.isTrueUrl(model.getHead_image())) {
            // Uses the same head_image value as the background, through the head-image loader.
            AppUtils.loadHeadImage(context, AppUtils.toImageUrl(model.getHead_image()), holder.getView(R.id.this_player_img), 0);
        } else {
            holder.setImageDrawable(R.id.this_player_img, null);
        }

        // 主播名称
        holder.setText(R.id.pagemsg_view_name, model.getUser_nickname());

        // 直播标题
        holder.setVisible(R.id.live_title, !TextUtils.isEmpty(model.getTitle()));
        // The title text is written even when the view is hidden for an empty title.
        holder.setText(R.id.live_title, model.getTitle());

        // 直播状态
        if (model.getLive_in() == 1) {
            // live_in values other than 0 and 1 leave the label as it was, which on a recycled
            // tile is the text bound for an earlier room.
            holder.setText(R.id.live_state, "直播中");
        } else if (model.getLive_in() == 0) {
            holder.setText(R.id.live_state, "已停止");
        }

        // 如果是假视频，显示“休息中”并隐藏人数
        if (model.getIs_false_video() == 1) {
            // This check runs after the live_in one, so is_false_video 1 takes precedence over the
            // live state.
            holder.setText(R.id.live_state, "休息中");
            holder.setVisible(R.id.live_person_count, false);
        } else {
            // The else branch restores the count, since a recycled tile may have hidden it.
            holder.setVisible(R.id.live_person_count, true);
        }

        // 在线人数
        holder.setText(R.id.live_person_count, model.getMember_count() + "人观看");
    }

}
