package com.ixnenor.common.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/** View helpers. */
public class BGViewUtil {
    /** Sets the background and keeps the view's padding. */
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (view == null) {
            return;
        }
        int l = view.getPaddingLeft(), t = view.getPaddingTop(), r = view.getPaddingRight(), b = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(l, t, r, b);
    }
}
