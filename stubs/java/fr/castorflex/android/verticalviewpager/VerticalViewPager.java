// Stand-in for castorflex VerticalViewPager (served 19.0.1 needs android.support v4 19, not served): a ViewPager for layouts.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
