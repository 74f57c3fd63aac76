/*
 * Centered dialog showing one gift's icon, label name and count; a tap outside closes it.
 */
package com.zaldavex.voice.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.GiftBean;
import com.zaldavex.voice.utils.AppUtils;

/**
 * One received gift of a user's home page: icon, name and count.
 */
public class GiftDetailDialog extends BaseCenterDialog {
    public GiftDetailDialog(Context context, GiftBean gift) {
        super(context);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.dialog_gift_detail);
        setCanceledOnTouchOutside(true);
        // The image path goes through toImageUrl before loading; the count below shows as "X" plus
        // the number, e.g. X3.
        AppUtils.loadImage(AppUtils.toImageUrl(gift.getImg()), (ImageView) findViewById(R.id.iv_gift));
        ((TextView) findViewById(R.id.tv_name)).setText(gift.getLabel_name());
        ((TextView) findViewById(R.id.tv_count)).setText("X" + gift.getGift_count());
    }
}
