/*
 * Pages gifts for a QMUI view pager. updateData cuts the full gift list into pages of eight, and
 * each page is held by its own CuckooGiftListPageView. The pager adds those stored views and
 * removes them as pages come and go. refreshGiftSelectStatus forwards one selected id to every
 * stored page.
 */
package com.ixnenor.common.gift.adaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnenor.common.gift.model.GiftModel;
import com.ixnenor.common.gift.view.CuckooGiftListPageView;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one view per page in giftPageItemList. The pager adds and removes those stored views
 * rather than building new ones on each scroll.
 */
public class CuckooGiftListPageAdapter extends QMUIPagerAdapter {

    private Context context;
    private List<CuckooGiftListPageView> giftPageItemList = new ArrayList<>();

    public CuckooGiftListPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Object hydrate(ViewGroup container, int position) {
        // hydrate returns the stored page view itself, so isViewFromObject can match a page by
        // identity.
        return giftPageItemList.get(position);
    }

    @Override
    protected void populate(ViewGroup container, Object item, int position) {
        container.addView(giftPageItemList.get(position));
    }

    @Override
    protected void destroy(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    @Override
    public int getCount() {
        return giftPageItemList.size();
    }

    // Splits the gifts into pages of 8
    public void updateData(List<GiftModel> allList) {
        // Ceiling division: 17 gifts give 2 + 1 = 3 pages (8, 8, 1), 16 give 2, and an empty list
        // gives 0. A second call replaces the earlier pages.
        giftPageItemList.clear();
        int pageCount = allList.size() / 8 + (allList.size() % 8 > 0 ? 1 : 0);
        for (int i = 0; i < pageCount; i++) {
            CuckooGiftListPageView view = new CuckooGiftListPageView(context);
            giftPageItemList.add(view);
            // The last page takes everything from 8*i to the end: with 17 gifts, i=2 gives
            // subList(16,17). Every page gets its own ArrayList copy of its slice, so later
            // changes to allList do not reach the pages.
            if (i == pageCount - 1)
                view.setList(
                        new ArrayList<>(
                                allList.subList(
                                        8 * i
                                        , allList.size()))
                );
            else
                view.setList(
                        new ArrayList<>(
                                allList.subList(
                                        8 * i
                                        , 8 * i + 8))
                );
        }
    }

    public void refreshGiftSelectStatus(int localId){
        // Every page is refreshed with the same localId, so the selection also updates on pages
        // that are not visible.
        for (CuckooGiftListPageView view:giftPageItemList){
            view.refreshList(localId);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop its current pages after
        // notifyDataSetChanged and rebuild them from the list that updateData replaced.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
