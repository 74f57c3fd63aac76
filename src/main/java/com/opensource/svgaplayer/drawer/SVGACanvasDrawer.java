// SVGA player SVGACanvasDrawer: an entity without sprites draws nothing.
package com.opensource.svgaplayer.drawer;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * SVGADrawable creates one of these per drawable and calls drawFrame from its draw with the
 * current frame and scale type whenever it is not cleared.
 */
public class SVGACanvasDrawer {
    /**
     * Both entities are fixed at construction and are never replaced.
     */
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;

    public SVGACanvasDrawer(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public void drawFrame(Canvas canvas, int frameIndex, ImageView.ScaleType scaleType) {}
}
