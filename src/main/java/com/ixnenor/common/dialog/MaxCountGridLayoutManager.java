/*
 * Caps the height a RecyclerView measures to when it uses a GridLayoutManager, so the list stops
 * growing after a set number of rows and scrolls instead. setMaxCount stores the cap. On every
 * measure pass, setMeasuredDimension asks getMaxHeight for a limit built from the first laid-out
 * child and passes the smaller height up to GridLayoutManager.
 */
package com.ixnenor.common.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MaxCountGridLayoutManager extends GridLayoutManager {
    /**
     * A value of zero or less, including the default -1, turns the cap off.
     */
    private int maxCount = -1;

    public MaxCountGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MaxCountGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MaxCountGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMaxCount(int maxCount){
        this.maxCount = maxCount;
    }

    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
        int maxHeight = getMaxHeight();
        // A result of 0 means no cap. The cap only ever shrinks the height: a list shorter than
        // maxCount rows keeps the height it asked for.
        if(maxHeight > 0 && maxHeight < heightSize){
            super.setMeasuredDimension(widthSize, maxHeight);
        }else {
            super.setMeasuredDimension(widthSize, heightSize);
        }
    }

    private int getMaxHeight(){
        int childCount = getChildCount();
        if(childCount == 0 || maxCount <= 0){
            return 0;
        }
        // Every row is assumed to be as tall as the first child. In a vertical grid the product
        // below therefore counts rows, not items. Child.getHeight() comes from the last layout
        // pass.
        View child = getChildAt(0);
        int childHeight = child.getHeight();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        childHeight += layoutParams.topMargin + layoutParams.bottomMargin;
        // For example, a 40px child with 4px top and bottom margins gives a 48px row. With
        // maxCount 5 and 8px padding on each side, the result is 48*5+16 = 256.
        int totalHeight = childHeight * maxCount + getPaddingBottom() + getPaddingTop();
        return totalHeight;
    }
}
