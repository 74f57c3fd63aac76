/*
 * Shows the user's own gifts in a four-column grid and reports the one tapped. setList replaces
 * the contents of the list the adapter renders and attaches the click listener. A tap posts a
 * CuckooSelectMyGiftEvent on the default EventBus. The event copies the gift's id, name, svga URL,
 * image, owned count (giftnum) and room_divide_info.
 */
package com.zaldavex.voice.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.common.event.CuckooSelectMyGiftEvent;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.MyGiftAdapter;
import com.ixnenor.common.gift.model.GiftModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CuckooMyGiftListPageView extends RelativeLayout implements BaseQuickAdapter.OnItemClickListener {


    private RecyclerView recyclerView;
    private MyGiftAdapter adapter;
    /**
     * Shared with MyGiftAdapter; setList clears and refills it rather than replacing it, so
     * adapter and view always agree on positions.
     */
    private List<GiftModel> gifts = new ArrayList<>();

    public CuckooMyGiftListPageView(Context context) {
        super(context);
        initView(context);
    }

    public CuckooMyGiftListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CuckooMyGiftListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        @SuppressLint("InflateParams")
        View view = inflate(context, R.layout.view_list_page, null);
        addView(view);
        recyclerView = view.findViewById(R.id.rv_content_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        adapter = new MyGiftAdapter(gifts);
        recyclerView.setAdapter(adapter);
    }

    public void setList(List<GiftModel> lists) {
        gifts.clear();
        gifts.addAll(lists);
        adapter.notifyDataSetChanged();
        // Taps are ignored until the first setList call, because the listener is only set here.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CuckooSelectMyGiftEvent event = new CuckooSelectMyGiftEvent();
        GiftModel giftBean = gifts.get(position);
        event.setGiftId(giftBean.getId());
        event.setGiftname(giftBean.getName());
        event.setGifSvgaUrl(giftBean.getSvga());
        event.setGiftImg(giftBean.getImg());
        // Only this page forwards the count, taken from giftnum, so receivers of the event know
        // how many of this gift the user holds.
        event.setNum(giftBean.getGiftnum());
        event.setRoom_divide_info(giftBean.getRoom_divide_info());
        EventBus.getDefault().post(event);
    }

}
