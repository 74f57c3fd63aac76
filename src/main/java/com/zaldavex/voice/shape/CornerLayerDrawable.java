/*
 * Builds a two-layer rectangle drawable whose layers always share the same per-corner radii. The
 * front layer starts white and is recoloured through setFillColor. Setters return this, so calls
 * can be chained.
 */
package com.zaldavex.voice.shape;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Describe: 具有可以设置圆角的色块
 */
public class CornerLayerDrawable extends LayerDrawable {

    private static final int white = Color.parseColor("#ffffff");

    private GradientDrawable backLayer;
    private GradientDrawable frontLayer;

    private float radiusTopLeft;
    private float radiusTopRight;
    private float radiusBottomRight;
    private float radiusBottomLeft;

    public CornerLayerDrawable() {
        this(new GradientDrawable[]{
                new GradientDrawable(),
                new GradientDrawable()
        });
    }

    /**
     * The layers array must hold GradientDrawables at index 0 and 1, since initLayers casts them.
     */
    public CornerLayerDrawable(Drawable[] layers) {
        super(layers);
        initLayers();
    }

    private void initLayers() {
        backLayer = (GradientDrawable) getDrawable(0);
        frontLayer = (GradientDrawable) getDrawable(1);
        backLayer.setShape(GradientDrawable.RECTANGLE);
        frontLayer.setShape(GradientDrawable.RECTANGLE);

        setFillColor(white);
    }

    public CornerLayerDrawable setFillColor(int color) {
        frontLayer.setColor(color);
        return this;
    }

    /**
     * Parameters come in the order top-left, top-right, bottom-left, bottom-right. Each array,
     * however, lists x and y radii in GradientDrawable's clockwise order, with bottom-right before
     * bottom-left. For example, (4, 4, 8, 0) gives {4,4,4,4,0,0,8,8}.
     */
    public CornerLayerDrawable setCornerRadii(float radiusTopLeft, float radiusTopRight, float radiusBottomLeft, float radiusBottomRight) {
        this.radiusTopLeft = radiusTopLeft;
        this.radiusTopRight = radiusTopRight;
        this.radiusBottomRight = radiusBottomRight;
        this.radiusBottomLeft = radiusBottomLeft;

        backLayer.setCornerRadii(new float[]{
                this.radiusTopLeft, this.radiusTopLeft,
                this.radiusTopRight, this.radiusTopRight,
                this.radiusBottomRight, this.radiusBottomRight,
                this.radiusBottomLeft, this.radiusBottomLeft
        });

        frontLayer.setCornerRadii(new float[]{
                this.radiusTopLeft, this.radiusTopLeft,
                this.radiusTopRight, this.radiusTopRight,
                this.radiusBottomRight, this.radiusBottomRight,
                this.radiusBottomLeft, this.radiusBottomLeft
        });

        return this;
    }

    /**
     * Applies one radius to all four corners of both layers.
     */
    public CornerLayerDrawable setCornerRadius(float cornerRadius) {
        return setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }
}
