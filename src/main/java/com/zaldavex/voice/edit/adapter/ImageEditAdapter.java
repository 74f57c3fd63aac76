/*
 * Binds each UserImgModel to one cell of a photo grid. An item whose id is "0" is drawn as an
 * empty add tile with the delete button hidden, and any other item loads its image and shows the
 * button. Both views are registered for child clicks, so whoever owns the adapter decides what
 * each tap does.
 */
package com.zaldavex.voice.edit.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.UserImgModel;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One tile of the profile photo grid: the image with a delete button, or (id "0") the add tile.
 */
public class ImageEditAdapter extends BaseQuickAdapter<UserImgModel, BaseViewHolder> {

    private Context context;

    public ImageEditAdapter(Context context, List<UserImgModel> data) {
        super(R.layout.item_image_edit, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserImgModel item) {
        boolean addTile = "0".equals(item.getId());
        helper.setGone(R.id.redact_imgbtn, !addTile);
        // Cells are recycled, so the add-tile branch clears the drawable. Without that, an add
        // tile could keep a photo that was bound earlier to the same cell.
        if (!addTile) {
            AppUtils.loadImage(item.getImg(), (ImageView) helper.getView(R.id.redact_imglist));
        } else {
            ((ImageView) helper.getView(R.id.redact_imglist)).setImageDrawable(null);
        }
        // Child clicks reach the adapter's child-click listener with the tapped view, so the owner
        // tells an image tap from a delete tap by view id.
        helper.addOnClickListener(R.id.redact_imglist);
        helper.addOnClickListener(R.id.redact_imgbtn);
    }
}
