/*
 * Shows gifts in a four-column grid inside an inflated layout, using a list that it shares with
 * the adapter. setList appends gifts to that list and registers this view as the click listener. A
 * tap marks the tapped gift as the only selected one and posts a CuckooSelectGiftEvent with its id
 * and giftnum on the default EventBus.
 */
package com.ixnenor.common.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.common.event.CuckooSelectGiftEvent;
import com.ixnenor.common.gift.adaper.CuckooGiftAdapter;
import com.ixnenor.common.gift.model.GiftModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CuckooGiftListPageView extends RelativeLayout implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView rv_content_list;
    /**
     * The adapter is built on this same list instance, so edits here appear after
     * notifyDataSetChanged without passing the list again.
     */
    private List<GiftModel> giftList = new ArrayList<>();
    private CuckooGiftAdapter cuckooGiftAdapter;

    public CuckooGiftListPageView(Context context) {
        super(context);
        init(context);
    }

    public CuckooGiftListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooGiftListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With a null parent, the layout_* attributes on the XML root are ignored, and addView
        // gives the root default layout params.
        View viewRoot= inflate(context, R.layout.view_list_page,null);
        addView(viewRoot);
        rv_content_list=(RecyclerView)viewRoot.findViewById(R.id.rv_content_list);
        rv_content_list.setLayoutManager(new GridLayoutManager(context,4));
        rv_content_list.setAdapter(cuckooGiftAdapter=new CuckooGiftAdapter(giftList));
    }

    /**
     * Appends rather than replaces, so calling it twice with the same gifts shows each gift twice.
     * The click listener is only set here, so taps before the first setList are not handled.
     */
    public void setList(List<GiftModel> list){
        giftList.addAll(list);
        cuckooGiftAdapter.notifyDataSetChanged();
        cuckooGiftAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position can index giftList directly because the adapter renders this exact list.
        GiftModel model=giftList.get(position);
        if(model!=null){
            // Selection is refreshed before the event is posted, so the grid already shows the new
            // choice when subscribers react.
            refreshList(giftList.get(position).getId());
            CuckooSelectGiftEvent event=new CuckooSelectGiftEvent();
            event.setGiftId(giftList.get(position).getId());
            event.setNum(giftList.get(position).getGiftnum());
            EventBus.getDefault().post(event);
        }
    }


    /**
     * Matching is by id, not by position. For ids 3, 5, 7 and an id of 5, is_select becomes 0, 1,
     * 0. If two gifts share an id, both are selected.
     */
    public void refreshList(int id) {
        for (int i = 0; i <giftList.size() ; i++) {
            if(id==giftList.get(i).getId()){
                giftList.get(i).setIs_select(1);
            }else {
                giftList.get(i).setIs_select(0);
            }
        }
        cuckooGiftAdapter.notifyDataSetChanged();
    }
}
