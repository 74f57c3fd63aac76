// SVGA player SVGADrawable: draws through the vendored d_2 drawable.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    final d_2 drawable;

    public SVGADrawable(SVGAVideoEntity videoItem) { this(videoItem, new SVGADynamicEntity()); }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        drawable = new d_2(videoItem, dynamicItem);
    }

    public SVGAVideoEntity getVideoItem() { return videoItem; }

    @Override
    public void draw(Canvas canvas) { drawable.draw(canvas); }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() { return PixelFormat.TRANSPARENT; }
}
