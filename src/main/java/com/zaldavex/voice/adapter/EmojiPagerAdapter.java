/*
 * Splits an emoji list into pages of up to twelve entries. Each page is an EmojListPageView built
 * with the shared RoomActionCallback. The prebuilt views are served to a ViewPager through the
 * QMUIPagerAdapter hooks. setData rebuilds the page list; hydrate returns the stored view and
 * populate attaches it, so pages are made once per setData and not on each scroll.
 */
package com.zaldavex.voice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.EmojDataBean;
import com.zaldavex.voice.widget.EmojListPageView;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分页适配器
 */
public class EmojiPagerAdapter extends QMUIPagerAdapter {
    private List<EmojListPageView> pages = new ArrayList<>();
    private Context context;
    private RoomActionCallback listener;

    public EmojiPagerAdapter(Context context, RoomActionCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Object hydrate(ViewGroup container, int position) {
        return pages.get(position);
    }

    @Override
    protected void populate(ViewGroup container, Object object, int position) {
        container.addView(pages.get(position));
    }

    @Override
    protected void destroy(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * 按每页 12 个分页
     */
    public void setData(List<EmojDataBean> list) {
        pages.clear();
        //每组12个，计算页数
        int pageCount = list.size() / 12 + (list.size() % 12 > 0 ? 1 : 0);
        //按页分割
        for (int i = 0; i < pageCount; i++) {
            //创建页
            EmojListPageView pageView = new EmojListPageView(context, listener);
            pages.add(pageView);

            if (i == pageCount - 1) {//最后一组
                // Each slice is copied into a new ArrayList, so a page does not hold a subList
                // view backed by the caller's list.
                pageView.setList(new ArrayList<>(list.subList(i * 12, list.size())));
            } else {//中间组
                pageView.setList(new ArrayList<>(list.subList(i * 12, (i * 12 + 12))));

            }
        }

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page after
        // notifyDataSetChanged, which fits setData replacing all page views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // hydrate returns the page view itself, so the view and its key object are the same
        // instance.
        return view == object;
    }
}
