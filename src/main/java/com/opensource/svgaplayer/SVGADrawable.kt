package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.opensource.svgaplayer.drawer.SVGACanvasDrawer

class SVGADrawable(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity) : Drawable() {
    // 缩放类型
    var c: ImageView.ScaleType = ImageView.ScaleType.MATRIX
    // 当前帧
    var b_4: Int = 0
        set(value) {
            // Redraw only when the frame actually changes, so setting the same frame repeatedly
            // costs nothing.
            if (field == value) {
                return
            }
            field = value
            invalidateSelf()
        }

    // 为 true 时不绘制
    var a: Boolean = true
        set(value) {
            if (field == value) {
                return
            }
            field = value
            invalidateSelf()
        }

    private val d_3: SVGACanvasDrawer = SVGACanvasDrawer(videoItem, dynamicItem)

    override fun draw(canvas: Canvas) {
        if (a) {
            return
        }
        // Renders the current frame with the current scale type.
        canvas?.let { d_3.drawFrame(it, b_4, c) }
    }

    /**
     * Alpha and color filters are ignored.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    /**
     * Without a dynamic item, an empty one is used.
     */
    constructor(videoItem: SVGAVideoEntity): this(videoItem, SVGADynamicEntity())
}
