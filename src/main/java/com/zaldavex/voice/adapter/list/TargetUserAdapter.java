/*
 * Binds user cards into fixed-width tiles whose size is computed once from the screen width. Each
 * card shows a background image, an online dot and label, the nickname, and a per-minute charge
 * line only for users whose sex is 2. It also shows a signature with a fallback text and a level
 * view that takes both sex and level.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import com.zaldavex.voice.util.IconResolver;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.widget.BGLevelTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.ApiUtils;
import com.http.okhttp.base.ConfigModel;

import java.util.List;

public class TargetUserAdapter extends BaseQuickAdapter<TargetUserData, BaseViewHolder> {

    private Context context;
    private int margin;
    /**
     * Four times margin, used as the tile margin on all four sides.
     */
    private int padding;
    /**
     * Tile width in pixels, fixed once at construction.
     */
    private int itemWidth;

    public TargetUserAdapter(Context context, List<TargetUserData> data) {
        super(R.layout.adapter_user, data);
        this.context = context;
        margin = ConvertUtils.dp2px(1.0F);
        padding = margin * 4;
        // With margin 3 and ScreenUtils.getScreenWidth() 1080, itemWidth is 540 - 24 = 516 and the margin on each side is
        // 12.
        itemWidth = ScreenUtils.getScreenWidth() / 2 - margin * 8;
    }

    @Override
    protected void convert(BaseViewHolder helper, TargetUserData item) {
        bindTargetUser(helper, item);
    }

    protected void bindTargetUser(BaseViewHolder holder, TargetUserData model) {
        // 设置项布局参数
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is fixed and the height wraps content.
        layoutParams.setMargins(padding, padding, padding, padding);
        holder.getConvertView().setLayoutParams(layoutParams);

        // 加载背景图
        if (ApiUtils.isTrueUrl(model.getAvatar())) {
            // There is no else branch, so a recycled card keeps its earlier background when the
            // URL check fails.
            AppUtils.loadImage(context, AppUtils.toImageUrl(model.getAvatar()), holder.getView(R.id.pagemsg_background));
        }

        // 设置在线状态图标
        holder.setImageResource(R.id.pagemsg_view_dian, IconResolver.getNumBackground(NumberUtils.toInt((Object) model.getIs_online())));

        // 设置在线状态文字
        holder.setText(R.id.pagemsg_view_isonline, NumberUtils.toInt((Object) model.getIs_online()) == 1 ? "在线" : "离线");

        // 设置用户昵称
        holder.setText(R.id.pagemsg_view_name, model.getUser_nickname());

        // 如果是女性用户，设置收费信息
        if (NumberUtils.toInt(model.getSex()) == 2) {
            // The text is the charging coin, then the currency name from ConfigModel, then /分钟.
            // The visibility line below uses the same sex test, so cards for other users hide this
            // view even if old text remains in it.
            holder.setText(R.id.pagemsg_view_nice, model.getCharging_coin() + ConfigModel.getInitData().getCurrency_name() + "/分钟");
        }

        // 控制显示收费信息
        holder.setGone(R.id.pagemsg_view_nice, NumberUtils.toInt(model.getSex()) == 2);

        // 设置签名
        if (!TextUtils.isEmpty(model.getSignature())) {
            // Empty or null signatures fall back to 暂未设置签名, so a recycled card never shows another
            // user's signature.
            holder.setText(R.id.pagemsg_view_sign, model.getSignature());
        } else {
            holder.setText(R.id.pagemsg_view_sign, "暂未设置签名");
        }

        // 设置等级（通过自定义 TextView）
        BGLevelTextView levelTv = holder.getView(R.id.tv_level);
        // BGLevelTextView gets sex along with level, so it draws the level view from both values.
        levelTv.setLevel(model.getSex(), model.getLevel());
    }

}
