/*
 * Android Drawable that paints one frame of a parsed SVGA animation. Callers set currentFrame and
 * cleared, and each real change calls invalidateSelf. draw hands the frame and scaleType to an
 * SVGACanvasDrawer built from both entities. cleared starts true, so nothing is painted until it
 * is set to false.
 */
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.opensource.svgaplayer.drawer.SVGACanvasDrawer

class SVGADrawable(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity) : Drawable() {
    // 缩放类型
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX
    // 当前帧
    var currentFrame: Int = 0
        set(value) {
            // Assigning the same value returns early, so no redraw is requested for it.
            if (field == value) {
                return
            }
            field = value
            invalidateSelf()
        }

    // 为 true 时不绘制
    var cleared: Boolean = true
        set(value) {
            if (field == value) {
                return
            }
            field = value
            invalidateSelf()
        }

    private val drawer: SVGACanvasDrawer = SVGACanvasDrawer(videoItem, dynamicItem)

    override fun draw(canvas: Canvas) {
        if (cleared) {
            return
        }
        canvas?.let { drawer.drawFrame(it, currentFrame, scaleType) }
    }

    /**
     * Alpha and color filters are ignored, and getOpacity always reports TRANSPARENT.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    /**
     * Uses a new, empty dynamic entity when no per-key replacements are needed.
     */
    constructor(videoItem: SVGAVideoEntity): this(videoItem, SVGADynamicEntity())
}
