/*
 * Binds video entries into list cards with a cover, title, view and share counts, a mask and a
 * review-status overlay. Two fields drive the card's state. A status of "2" marks a private video,
 * which shows the mask and loads a blurred cover. The type field drives the review text and the
 * overlay.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.json.jsonmodle.VideoModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    private Context context;

    public VideoListAdapter(Context context, List<VideoModel> data) {
        super(R.layout.adapter_video_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        bindVideoList(helper, item);
    }

    protected void bindVideoList(BaseViewHolder holder, VideoModel model) {
        // 设置视频封面图
        AppUtils.loadImage(context, AppUtils.toImageUrl(model.getImg()), holder.getView(R.id.adapter_video_image));

        // 设置标题
        holder.setText(R.id.adapter_video_title, model.getTitle());

        // 设置浏览量和分享量
        holder.setText(R.id.left_start_number, model.getViewed());
        // The viewed and share values are shown exactly as the model holds them.
        holder.setText(R.id.left_love_number, model.getShare());

        // 控制掩码显示
        holder.setVisible(R.id.videolist_masking, model.getStatus().equals("2"));

        // 显示状态文案
        if (NumberUtils.toInt((Object) model.getType()) == 0) {
            // Type 0 and 2 set the review text, and type 1 hides the overlay below. Other values
            // keep the overlay with the text it held before.
            holder.setText(R.id.tv_status, "审核中");
        } else if (NumberUtils.toInt((Object) model.getType()) == 2) {
            holder.setText(R.id.tv_status, "审核不通过");
        }

        // 图片加载处理
        boolean isPrivate = model.getStatus().equals("2");
        // The cover is loaded a second time here, replacing the load at the top of the method.
        // Both loads use the application context rather than the adapter's. The blurred path
        // passes img without toImageUrl.
        if (isPrivate) {
            AppUtils.loadBlurredImage(CuckooApplication.getInstance(), model.getImg(),
                    holder.getView(R.id.adapter_video_image), 0);
        } else {
            AppUtils.loadImage(CuckooApplication.getInstance(), AppUtils.toImageUrl(model.getImg()),
                    holder.getView(R.id.adapter_video_image));
        }

        // 控制 rl_status 显示
        holder.setVisible(R.id.rl_status, NumberUtils.toInt((Object) model.getType()) != 1);
    }
}
