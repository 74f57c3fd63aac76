/*
 * Shows emoji items in a four-column grid and forwards the tapped item to a RoomActionCallback.
 * The callback only comes from the two-argument constructor, so views built by the standard
 * constructors ignore taps. The forwarded call carries the item's isNumGame flag, its id as a
 * string, and its image.
 */
package com.zaldavex.voice.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.EmojiAdapter;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.EmojDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojListPageView extends RelativeLayout implements BaseQuickAdapter.OnItemClickListener {


    private RecyclerView recyclerView;
    private EmojiAdapter adapter;
    private List<EmojDataBean> emojis = new ArrayList<>();

    public EmojListPageView(Context context) {
        super(context);
        initView(context);
    }

    public EmojListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmojListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Stays null unless the RoomActionCallback constructor is used.
     */
    private RoomActionCallback clickListener;

    public EmojListPageView(Context context, RoomActionCallback giftclickListener) {
        super(context);
        initView(context);

        // Set after initView; that is fine, because the field is only read when an item is
        // clicked.
        clickListener=giftclickListener;
    }


    private void initView(Context context) {
        @SuppressLint("InflateParams")
        View view = inflate(context, R.layout.view_list_page, null);
        addView(view);
        recyclerView = view.findViewById(R.id.rv_content_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        adapter = new EmojiAdapter(emojis);
        recyclerView.setAdapter(adapter);
    }

    public void setList(List<EmojDataBean> lists) {
       // Unlike the gift pages this appends without clearing, so two calls show both batches one
       // after the other.
       emojis.addAll(lists);
        adapter.notifyDataSetChanged();
        // Item clicks reach onItemClick only after the first setList.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (clickListener != null) {
            // `id + ""` turns the numeric id into the String the callback expects.
            clickListener.onRequestDetailed(emojis.get(position).isNumGame(), emojis.get(position).getId()+"", emojis.get(position).getImg());
        }
    }

}
