/*
 * GradientDrawable with setters that return this, so the fill color and one radius for all corners
 * can be chained in one expression.
 */
package com.ixnenor.common.utils;

import android.graphics.drawable.GradientDrawable;

/** Fluent rounded-rectangle drawable. */
public class BGDrawable extends GradientDrawable {
    public BGDrawable color(int argb) {
        setColor(argb);
        return this;
    }

    public BGDrawable cornerAll(int px) {
        setCornerRadius(px);
        return this;
    }
}
