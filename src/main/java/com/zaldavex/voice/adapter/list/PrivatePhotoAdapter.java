/*
 * Binds private photos into tiles that show the image, a review-status overlay and an optional
 * delete button. The delete button appears only when the three-argument constructor was given
 * true; the two-argument one leaves deletable false. Tapping the image opens a preview through
 * ImagePreviewUtils. Tapping delete reports the holder's current adapter position to the listener
 * set with setOnDeleteListener.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.PrivatePhotoModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ImagePreviewUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PrivatePhotoAdapter extends BaseQuickAdapter<PrivatePhotoModel, BaseViewHolder> {

    private Context context;
    /**
     * Defaults to false, so the delete button stays hidden unless the three-argument constructor
     * enables it.
     */
    private boolean deletable;
    private PhotoDeleteListener listener;

    /**
     * Tile height in pixels, fixed once at construction.
     */
    private int itemSize;

    public PrivatePhotoAdapter(Context context, List<PrivatePhotoModel> data) {
        super(R.layout.item_private_photo, data);
        this.context = context;
        // The item height is a third of ScreenUtils.getScreenWidth() minus 30 px, so ScreenUtils.getScreenWidth() 1080 gives 330.
        itemSize = (ScreenUtils.getScreenWidth() / 3) - 30;
    }

    /**
     * The only constructor that can make the delete button visible.
     */
    public PrivatePhotoAdapter(Context context, List<PrivatePhotoModel> data, boolean deletable) {
        super(R.layout.item_private_photo, data);
        this.context = context;
        itemSize = (ScreenUtils.getScreenWidth() / 3) - 30;
        this.deletable = deletable;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivatePhotoModel item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder holder, PrivatePhotoModel model) {
        ImageView photoImageView = holder.getView(R.id.iv_photo);
        View itemView = holder.getConvertView();
        // 设置 padding
        itemView.setPadding(5, 5, 5, 5);

        // 设置布局参数
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemSize);
        // Height is fixed to itemSize while the width wraps content.
        itemView.setLayoutParams(params);

        // 加载图片
        AppUtils.loadImage(model.getImg(), photoImageView);

        // 根据状态显示文字
        if (NumberUtils.toInt((Object) model.getStatus()) == 0) {
            // Status 0 and 2 set the overlay text, and status 1 hides the overlay below. Any other
            // value keeps the overlay visible with whatever text it held before.
            holder.setText(R.id.tv_status, "审核中");
        } else if (NumberUtils.toInt((Object) model.getStatus()) == 2) {
            holder.setText(R.id.tv_status, "审核不通过");
        }

        // 控制 rl_status 的显示
        holder.setVisible(R.id.rl_status, NumberUtils.toInt((Object) model.getStatus()) != 1);

        // 图片点击事件
        photoImageView.setOnClickListener(v -> onPhotoClick(model, holder, photoImageView, v));

        // 删除按钮点击事件
        holder.getView(R.id.picture_magner_delete_iv).setOnClickListener(v -> onDeleteClick(holder, v));

        // 控制删除按钮可见性
        if (deletable) {
            // Both branches set visibility, so recycled tiles follow the adapter's deletable flag.
            holder.getView(R.id.picture_magner_delete_iv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.picture_magner_delete_iv).setVisibility(View.GONE);
        }
    }

    /**
     * The preview index is the holder position minus one, so a photo at position 3 opens at index
     * 2.
     */
    private void onPhotoClick(PrivatePhotoModel model, BaseViewHolder helper, ImageView photoImageView, View itemView) {
        // 预览图片
        ImagePreviewUtils.showImagePreview(context, model.getImg(), helper.getPosition() - 1, photoImageView);
    }

    private void onDeleteClick(BaseViewHolder helper, View view) {
        // With no listener set, a delete tap is ignored.
        if (listener == null) return;
        // getAdapterPosition is read at tap time, so it gives the row's current position rather
        // than the one from bind time.
        listener.onDelete(helper.getAdapterPosition());
    }

    public void setOnDeleteListener(PhotoDeleteListener listener) {
        this.listener = listener;
    }

    public interface PhotoDeleteListener {
        void onDelete(int position);
    }
}
