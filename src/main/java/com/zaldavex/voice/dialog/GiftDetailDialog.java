package com.zaldavex.voice.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.GiftBean;
import com.zaldavex.voice.utils.AppUtils;

/**
 * Centre popup with one received gift: its picture, name and how many were received.
 */
public class GiftDetailDialog extends BaseCenterDialog {

    public GiftDetailDialog(Context context, GiftBean gift) {
        super(context);
        setContentView(R.layout.dialog_gift_detail);
        AppUtils.loadImage(gift.getImg(), (ImageView) findViewById(R.id.iv_gift));
        ((TextView) findViewById(R.id.tv_name)).setText(gift.getLabel_name());
        ((TextView) findViewById(R.id.tv_gift_count)).setText("x" + gift.getGift_count());
    }
}
