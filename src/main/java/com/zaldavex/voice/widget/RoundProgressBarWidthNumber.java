/*
 * Draws the parent bar's progress as a ring: a full circle in the unreached colour, an arc from
 * the top in the reached colour, and, when showText is set, the whole-number percentage centred
 * inside. It reuses the parent's paint, colours and bar heights.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/** Round progress ring with the percentage in the middle (download progress). */
public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {
    private final RectF oval = new RectF();

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square of the smaller measured side, so the oval drawn below is a circle.
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = Math.max(reachedBarHeight, unreachedBarHeight);
        // Insetting by half the thicker stroke keeps the ring inside the view: a 100 px view with
        // an 8 px stroke draws from 4 to 96.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unreachedBarColor);
        paint.setStrokeWidth(unreachedBarHeight);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(reachedBarColor);
        paint.setStrokeWidth(reachedBarHeight);
        // The sweep starts at -90 (the top) and goes clockwise by progress over max of 360
        // degrees: 30 of 120 gives 90 degrees.
        canvas.drawArc(oval, -90, getProgress() * 360f / getMax(), false, paint);
        if (showText) {
            // The cast truncates, so 2 of 3 shows 66%.
            String text = (int) (getProgress() * 100f / getMax()) + "%";
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            // Subtracting descent and the negative ascent centres the glyph box vertically.
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, (getHeight() - paint.descent() - paint.ascent()) / 2, paint);
        }
    }
}
