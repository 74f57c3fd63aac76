package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.R;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;

import java.util.List;

/**
 * Thumbnail of one user picture, always run through AppUtils.toImageUrl and loaded with no
 * isTrueUrl check.
 */
public class UserPhotoAdapter extends a_2<TargetUserData.PicturesBean, b_2> {

    private Context context;

    public UserPhotoAdapter(Context context, List<TargetUserData.PicturesBean> data) {
        super(R.layout.item_user_home_photo, data);
        this.context = context;
    }

    @Override
    protected void convert(b_2 helper, TargetUserData.PicturesBean item) {
        bindPicture(helper, item);
    }

    protected void bindPicture(b_2 holder, TargetUserData.PicturesBean model) {
        // 加载图片
        AppUtils.loadImage(context, AppUtils.toImageUrl(model.getImg()), holder.b(R.id.item_iv_photo_icon));
    }

}
