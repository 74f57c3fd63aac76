/*
 * Holds per-key overrides for an SVGA animation, with each map keyed by a string: hidden flags,
 * replacement bitmaps, texts with their paints, prebuilt text layouts, custom draw callbacks and
 * click areas. The maps are public and mutable, and only setDynamicText also raises isTextDirty.
 */
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.BoringLayout
import android.text.StaticLayout
import android.text.TextPaint

class SVGADynamicEntity {

    //设置文案时置为 true
    var isTextDirty = false

    val dynamicHidden = hashMapOf<String, Boolean>()
    //图片
    val dynamicImage = hashMapOf<String, Bitmap>()
    //文案
    val dynamicText = hashMapOf<String, String>()
    //画笔
    val dynamicTextPaint = hashMapOf<String, TextPaint>()
    //静态布局
    val dynamicStaticLayout = hashMapOf<String, StaticLayout>()

    val dynamicBoringLayout = hashMapOf<String, BoringLayout>()

    val dynamicDrawer = hashMapOf<String, ((canvas: Canvas, frameIndex: Int) -> Boolean)>()

    val mClickMap = hashMapOf<String, IntArray>()
    val dynamicIClickArea = hashMapOf<String, IClickAreaListener>()

    val dynamicDrawerSized = hashMapOf<String, ((canvas: Canvas, frameIndex: Int, x: Int, y: Int) -> Boolean)>()

    /**
     * Writes the text and its paint under the same key so they stay paired. A repeated key
     * overwrites both.
     */
    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        isTextDirty = true
        dynamicText[forKey] = text
        dynamicTextPaint[forKey] = textPaint
    }
}
