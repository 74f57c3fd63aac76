/*
 * Binds a user's videos into thumbnail cells and marks the ones with status 2 with the tv_pay
 * label.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.json.jsonmodle.VideoModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserVideoAdapter extends BaseQuickAdapter<VideoModel,BaseViewHolder> {

    private Context context;

    public UserVideoAdapter(Context context, List<VideoModel> data) {
        super(R.layout.item_user_home_video, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        bindVideo(helper,item);
    }
    /**
     * Status 2 shows tv_pay and any other value hides it, so a recycled cell does not keep the
     * label. The thumbnail URL passes through AppUtils.toImageUrl before loading.
     */
    protected void bindVideo(BaseViewHolder holder, VideoModel model) {
        // 加载视频图片
        AppUtils.loadImage(context, AppUtils.toImageUrl(model.getImg()), holder.getView(R.id.item_iv_video_icon));

        // 设置付费文字显示
        holder.setVisible(R.id.tv_pay, NumberUtils.toInt((Object) model.getStatus()) == 2);
    }

}
