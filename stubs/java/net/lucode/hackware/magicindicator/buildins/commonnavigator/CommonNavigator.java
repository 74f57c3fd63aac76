// Stand-in for MagicIndicator's CommonNavigator (JitPack only): a scrolling row of title views over an indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    private int mSelected;
    private final List<View> mTitleViews = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        // The title and indicator views are built right away here. The library's CommonNavigator
        // builds them only once it is attached or its data changes.
        init();
    }

    private void init() {
        removeAllViews();
        mTitleViews.clear();
        mIndicator = null;
        if (mAdapter == null) return;
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) continue;
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(getContext(), i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) title, lp);
            mTitleViews.add((View) title);
        }
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mIndicator.onPositionDataProvide(mTitleViews);
        }
        scroll.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(Math.min(mSelected, Math.max(0, count - 1)));
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return index >= 0 && index < mTitleViews.size() ? (IPagerTitleView) mTitleViews.get(index) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int total = mTitleViews.size();
        // leftToRight is always passed as true here, whatever the swipe direction. The library
        // works out the direction from the scroll.
        if (position >= 0 && position < total && positionOffset > 0 && position + 1 < total) {
            ((IPagerTitleView) mTitleViews.get(position)).onLeave(position, total, positionOffset, true);
            ((IPagerTitleView) mTitleViews.get(position + 1)).onEnter(position + 1, total, positionOffset, true);
        }
        // The scroll view is never moved to follow the page. By default the library's navigator
        // scrolls the title row to keep the current title in view.
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        int total = mTitleViews.size();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == position) {
                title.onEnter(i, total, 1f, true);
                title.onSelected(i, total);
            } else {
                title.onLeave(i, total, 1f, true);
                title.onDeselected(i, total);
            }
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}
