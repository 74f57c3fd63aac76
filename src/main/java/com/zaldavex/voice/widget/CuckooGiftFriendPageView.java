/*
 * Shows gift models in a four-column grid and reports the one the user taps. setList refills the
 * shared `gifts` list and attaches the click listener. onItemClick reads the tapped model from
 * that same list and posts a CuckooSelectFriendGiftEvent on the default EventBus. The event
 * carries the gift's id, name, gem_svga animation URL, image and room_divide_info.
 */
package com.zaldavex.voice.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.common.event.CuckooSelectFriendGiftEvent;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.LiveFriendGiftAdapter;
import com.ixnenor.common.gift.model.GiftModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CuckooGiftFriendPageView extends RelativeLayout implements BaseQuickAdapter.OnItemClickListener {


    private RecyclerView recyclerView;
    private LiveFriendGiftAdapter adapter;
    /**
     * The adapter is built around this exact list instance, so setList must change it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<GiftModel> gifts = new ArrayList<>();

    public CuckooGiftFriendPageView(Context context) {
        super(context);
        initView(context);
    }

    public CuckooGiftFriendPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CuckooGiftFriendPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        @SuppressLint("InflateParams")
        View view = inflate(context, R.layout.view_list_page, null);
        addView(view);
        recyclerView = view.findViewById(R.id.rv_content_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        adapter = new LiveFriendGiftAdapter(gifts);
        recyclerView.setAdapter(adapter);
    }

    public void setList(List<GiftModel> lists) {
        gifts.clear();
        gifts.addAll(lists);
        adapter.notifyDataSetChanged();
        // The listener is only attached here, so taps do nothing until setList has run once; later
        // calls simply register this view again.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CuckooSelectFriendGiftEvent event = new CuckooSelectFriendGiftEvent();
        // `position` indexes `gifts` directly, which matches the grid because the adapter renders
        // the same list.
        GiftModel giftBean = gifts.get(position);
        event.setGiftId(giftBean.getId());
        event.setGiftname(giftBean.getName());
        // The animation URL comes from the gem_svga field, unlike the my-gift page, which reads
        // svga.
        event.setGifSvgaUrl(giftBean.getGem_svga());
        event.setGiftImg(giftBean.getImg());
        event.setRoom_divide_info(giftBean.getRoom_divide_info());
        EventBus.getDefault().post(event);
    }

}
