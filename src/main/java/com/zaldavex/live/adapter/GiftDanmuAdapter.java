/*
 * Supplies views to a gift danmaku widget from DanmakuBean items, using a single view type, 0,
 * built from item_all_gift_danmu. A new view gets a GiftDanmuViewHolder as its tag, and a recycled
 * view has its holder read back from the tag. Three images and two texts are then bound to it.
 * getSingleLineHeight measures the same layout to give the line height.
 */
package com.zaldavex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavex.live.bean.DanmakuBean;
import com.zaldavex.voice.R;
import com.bumptech.glide.Glide;
import com.orzangleli.xdanmuku.XAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 礼物弹幕
 */
public class GiftDanmuAdapter extends XAdapter<DanmakuBean> {
    private Context context;

    public GiftDanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(DanmakuBean danmu, View view) {
        GiftDanmuViewHolder holder = null;
        if (view == null) {
            switch (danmu.getType()) {
                case 0:
                    // The child views are looked up once here and kept in the holder, so recycled
                    // views skip findViewById.
                    view = LayoutInflater.from(context).inflate(R.layout.item_all_gift_danmu, null);
                    holder = new GiftDanmuViewHolder();
                    holder.tvContent = view.findViewById(R.id.tv_content);
                    holder.ivGiftIcon = view.findViewById(R.id.iv_gift_icon);
                    holder.tvSenderName = view.findViewById(R.id.tv_sender_name);
                    holder.ivSenderAvatar = view.findViewById(R.id.iv_sender_avatar);
                    holder.ivGetterAvatar = view.findViewById(R.id.iv_getter_avatar);
                    view.setTag(holder);
                    break;
            }
        } else {
            switch (danmu.getType()) {
                case 0:
                    holder = (GiftDanmuViewHolder) view.getTag();
                    break;
            }
        }
        // Each value is handed to Glide as a load source: getExtra becomes the gift icon, getColor
        // the sender avatar, and getLevel the receiver avatar.
        Glide.with(context).load(danmu.getExtra()).into(holder.ivGiftIcon);
        Glide.with(context).load(danmu.getColor()).into(holder.ivSenderAvatar);
        Glide.with(context).load(danmu.getLevel()).into(holder.ivGetterAvatar);

        // The content line shows getBadge and the sender line shows getNickname.
        holder.tvContent.setText(danmu.getBadge());
        holder.tvSenderName.setText(danmu.getNickname());
        return view;
    }

    @Override
    public int[] getViewTypeArray() {
        // Declares type 0 as the only view type, matching the single case in getView.
        return new int[]{0};
    }


    class GiftDanmuViewHolder {
        private TextView tvContent, tvSenderName;
        private ImageView ivGiftIcon;
        private CircleImageView ivSenderAvatar, ivGetterAvatar;
    }


    @Override
    public int getSingleLineHeight() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_gift_danmu, null);
        // measure(0, 0) passes unspecified specs, so the layout's natural height is returned as
        // the line height.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }
}
