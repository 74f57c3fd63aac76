/*
 * AppBarLayout behavior that sets a flag when a nested fling is dispatched. While the flag is set,
 * it skips the default stop-of-nested-scroll handling, so that handling does not interrupt the
 * fling. The first non-touch pre-scroll clears the flag.
 */
package com.zaldavex.voice.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class WhlBehavior extends AppBarLayout.Behavior {
    private boolean flinging = false;

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchFling(coordinatorLayout, (AppBarLayout) child, target, velocityX, velocityY, consumed);
    }

    public WhlBehavior() {
    }

    public WhlBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        if (flinging) {
        } else {
            super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, meaning the fling now drives the scroll, so later
        // stop calls reach super again.
        if (type == 1) flinging = false;
    }

    public boolean dispatchFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {
        // Set before delegating so that an onStopNestedScroll arriving during the fling sees it.
        flinging = true;
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }
}
