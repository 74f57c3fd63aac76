package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.BoringLayout
import android.text.StaticLayout
import android.text.TextPaint

class SVGADynamicEntity {

    //设置文案时置为 true
    var k = false

    val a = hashMapOf<String, Boolean>()
    //图片
    val b_4 = hashMapOf<String, Bitmap>()
    //文案
    val c = hashMapOf<String, String>()
    //画笔
    val d_3 = hashMapOf<String, TextPaint>()
    //静态布局
    val e = hashMapOf<String, StaticLayout>()

    val f = hashMapOf<String, BoringLayout>()

    val g = hashMapOf<String, ((canvas: Canvas, frameIndex: Int) -> Boolean)>()

    val h = hashMapOf<String, IntArray>()
    val i = hashMapOf<String, IClickAreaListener>()

    val j = hashMapOf<String, ((canvas: Canvas, frameIndex: Int, x: Int, y: Int) -> Boolean)>()

    /**
     * The text and its paint are stored under the same key, and the flag is raised on every call.
     */
    fun a(text: String, textPaint: TextPaint, forKey: String) {
        k = true
        c[forKey] = text
        d_3[forKey] = textPaint
    }
}
