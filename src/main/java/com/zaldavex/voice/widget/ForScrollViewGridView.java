/*
 * A GridView that measures itself tall enough for all its rows, so it can sit inside a scrolling
 * parent and show everything without scrolling on its own.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ForScrollViewGridView extends GridView {
    public ForScrollViewGridView(Context context) {
        super(context);

    }

    public ForScrollViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ForScrollViewGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is about the largest
        // size that still fits. AT_MOST lets the grid grow to its full content height.
        int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
