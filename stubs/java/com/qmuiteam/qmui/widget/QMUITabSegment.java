// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUITabSegment (QMUI 2.0.1 moved it to widget.tab with another API).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class QMUITabSegment extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private int textSize = -1;
    private int selectedColor = 0xFF000000;
    private int normalColor = 0xFF888888;
    private boolean hasIndicator = true;
    private int selected = -1;
    private ViewPager viewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(int tabTextSize) {
        textSize = tabTextSize;
        refreshTabs();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        refreshTabs();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        refreshTabs();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    /**
     * autoRefresh is ignored in this stub, so the tabs are built only here; in QMUI it makes the
     * tabs rebuild when the adapter's data changes.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle, boolean autoRefresh) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            CharSequence title = useAdapterTitle ? adapter.getPageTitle(i) : null;
            tab.setText(title == null ? "" : title);
            final int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        selected = count == 0 ? -1 : viewPager.getCurrentItem();
        refreshTabs();
    }

    public void selectTab(int index) {
        selected = index;
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == selected ? selectedColor : normalColor);
            if (textSize > 0) tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || selected < 0 || selected >= tabs.getChildCount()) return;
        View tab = tabs.getChildAt(selected);
        indicatorPaint.setColor(selectedColor);
        int height = Math.max(1, getResources().getDisplayMetrics().densityDpi / 80);
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }
}
