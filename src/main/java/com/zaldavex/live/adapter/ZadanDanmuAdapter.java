/*
 * Supplies views to a danmaku widget from ExtraBean items, with two view types that share the
 * item_zadan_danmu layout. A new view gets a ZadanViewHolder as its tag, a recycled view reads it
 * back, and the type then decides what is shown. Type 0 shows a full prize line with nickname,
 * gift icon, count and value. Type 1 hides those views and shows only the content text.
 * getSingleLineHeight measures the shared layout.
 */
package com.zaldavex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavex.live.bean.ExtraBean;
import com.zaldavex.voice.R;
import com.bumptech.glide.Glide;
import com.orzangleli.xdanmuku.XAdapter;

/**
 * 砸蛋弹幕
 */
public class ZadanDanmuAdapter extends XAdapter<ExtraBean> {
    private Context context;

    public ZadanDanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ExtraBean danmu, View view) {
        ZadanViewHolder holder = null;
        if (view == null) {
            switch (danmu.getType()) {
                case 0:
                // Both types fall through to the same inflation because they use one layout.
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.item_zadan_danmu, null);
                    holder = new ZadanViewHolder();
                    holder.tvNickname = view.findViewById(R.id.tv_nickname_content);
                    holder.tvContent = view.findViewById(R.id.tv_content);
                    holder.ivGiftIcon = view.findViewById(R.id.iv_gift_icon);
                    holder.tvPrice = view.findViewById(R.id.tv_num_price);
                    holder.ivPriceIcon = view.findViewById(R.id.iv_price_icon);

                    view.setTag(holder);
                    break;
            }
        } else {
            switch (danmu.getType()) {
                case 0:
                case 1:
                    // Both types share a layout and a holder, so a view built for either type can
                    // be reused for the other.
                    holder = (ZadanViewHolder) view.getTag();
                    break;
            }
        }
        switch (danmu.getType()) {
            case 0:
                // Type 0 makes every optional view visible again, because a recycled view may last
                // have been a type 1 row with them hidden.
                holder.ivGiftIcon.setVisibility(View.VISIBLE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.ivPriceIcon.setVisibility(View.VISIBLE);
                holder.tvNickname.setVisibility(View.VISIBLE);
                // Text comes from the extras: extra5 after "恭喜 ", extra1 as the content, and "×" +
                // extra3 + " 价值" + extra4. For example, extra3 "2" and extra4 "100" give the price
                // line "×2 价值100".
                holder.tvNickname.setText("恭喜 " + danmu.getExtra5());
                // extra2 is the image source for the gift icon.
                Glide.with(context).load(danmu.getExtra2()).into(holder.ivGiftIcon);
                holder.tvContent.setText(danmu.getExtra1());
                holder.tvPrice.setText("×" + danmu.getExtra3() + " 价值" + danmu.getExtra4());
                break;
            case 1:
                // GONE takes the hidden views out of the layout, leaving only the content text in
                // the row.
                holder.ivGiftIcon.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.GONE);
                holder.ivPriceIcon.setVisibility(View.GONE);
                holder.tvNickname.setVisibility(View.GONE);
                holder.tvContent.setText(danmu.getExtra1());
                break;
        }
        return view;
    }


    @Override
    public int[] getViewTypeArray() {
        // Lists both types the widget may request, matching the cases in getView.
        return new int[]{0, 1};
    }


    class ZadanViewHolder {
        private TextView tvContent, tvNickname, tvPrice;
        private ImageView ivGiftIcon, ivPriceIcon;
    }


    @Override
    public int getSingleLineHeight() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zadan_danmu, null);
        // Unspecified measure specs give the shared layout's natural height, used as one line's
        // height.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }
}
