/*
 * Supplies views to a danmaku widget from UserInfoBean2 items of two view types. Type 0 inflates
 * item_danmu, keeps its three child views in a DanmuViewHolder stored as the view's tag, and fills
 * in the avatar, room title and name. Type 1 produces a bare View with no content. The widget
 * passes a recycled view in the second argument, and getSingleLineHeight reports the line height
 * from the type 0 layout.
 */
package com.zaldavex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavex.live.bean.UserInfoBean2;
import com.zaldavex.voice.R;
import com.bumptech.glide.Glide;
import com.orzangleli.xdanmuku.XAdapter;

import java.util.Random;

public class DanmuAdapter extends XAdapter<UserInfoBean2> {
    private Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
        random = new Random();
    }

    @Override
    public View getView(UserInfoBean2 item, View view) {
        DanmuViewHolder holder = null;
        if (view == null) {
            switch (item.getType()) {
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.item_danmu, null);
                    holder = new DanmuViewHolder();
                    holder.tvContent = view.findViewById(R.id.content);
                    holder.ivImage = view.findViewById(R.id.image);
                    holder.tvName = view.findViewById(R.id.name);
                    view.setTag(holder);
                    break;
                case 1:
                    // A type 1 row is just an empty View with a null tag; nothing is bound to it.
                    view = new View(context);
                    view.setTag(null);
                    break;
            }
        } else {
            switch (item.getType()) {
                case 0:
                    // A recycled view is taken to have been built for the same type, so its tag is
                    // the holder created above.
                    holder = (DanmuViewHolder) view.getTag();
                    break;
                case 1:
                    PlaceholderHolder placeholderHolder = (PlaceholderHolder) view.getTag();
                    break;
            }
        }
        // Only type 0 has child views to fill; a type 1 view is returned as it is.
        if (item.getType() == 0) {
            Glide.with(context).load(item.getAvatarUrl()).into(holder.ivImage);
            // The name view shows the room title, and the content view shows getName.
            holder.tvName.setText(item.getRoomTitle());
            holder.tvContent.setText(item.getName());
        }
        return view;
    }

    @Override
    public int[] getViewTypeArray() {
        // Declares both types the widget may request, matching the cases in getView.
        return new int[]{0, 1};
    }

    class DanmuViewHolder {
        public TextView tvContent, tvName;
        public ImageView ivImage;
    }

    class PlaceholderHolder {
    }

    @Override
    public int getSingleLineHeight() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_danmu, null);
        // Passing 0 for both specs means UNSPECIFIED with no size, so the view reports its natural
        // height, which is used as the height of one line.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    Random random;

}
