/*
 * Binds a user's pictures into cells, loading each picture's img field through AppUtils.toImageUrl
 * into the photo view.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserPhotoAdapter extends BaseQuickAdapter<TargetUserData.PicturesBean, BaseViewHolder> {

    private Context context;

    /**
     * The list is handed to BaseQuickAdapter, which calls convert for each row using the
     * item_user_home_photo layout.
     */
    public UserPhotoAdapter(Context context, List<TargetUserData.PicturesBean> data) {
        super(R.layout.item_user_home_photo, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TargetUserData.PicturesBean item) {
        bindPicture(helper, item);
    }

    protected void bindPicture(BaseViewHolder holder, TargetUserData.PicturesBean model) {
        // 加载图片
        AppUtils.loadImage(context, AppUtils.toImageUrl(model.getImg()), holder.getView(R.id.item_iv_photo_icon));
    }

}
