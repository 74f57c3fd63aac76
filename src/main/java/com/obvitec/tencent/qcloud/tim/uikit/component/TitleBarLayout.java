/*
 * Lays out three text views in one horizontal row, built in code rather than inflated. Callers
 * attach click handlers to the two ends and write the title through getMiddleTitle().
 */
package com.obvitec.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

// Chat title bar: back on the left, title in the middle, an action on the right.
public class TitleBarLayout extends LinearLayout {
    private final TextView left, middle, right;

    public TitleBarLayout(Context context) { this(context, null); }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        left = add("<", 0);
        middle = add("", 1);
        right = add("...", 0);
    }

    private TextView add(String text, int weight) {
        TextView v = new TextView(getContext());
        v.setText(text);
        // Padding is in pixels, not dp.
        v.setPadding(24, 24, 24, 24);
        // Weight 0 keeps the natural width; weight 1 with zero width lets the middle view take all
        // the space left between the two ends.
        addView(v, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return v;
    }

    public void setOnLeftClickListener(OnClickListener l) { left.setOnClickListener(l); }

    public void setOnRightClickListener(OnClickListener l) { right.setOnClickListener(l); }

    public TextView getMiddleTitle() { return middle; }
}
