// SVGA player canvas drawer, under the name d_2.kt uses: an entity without sprites draws nothing.
package com.opensource.svgaplayer.a;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.e;

public class b_2 {
    private final SVGAVideoEntity videoItem;
    private final e dynamicItem;

    public b_2(SVGAVideoEntity videoItem, e dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public void a(Canvas canvas, int frameIndex, ImageView.ScaleType scaleType) {}
}
