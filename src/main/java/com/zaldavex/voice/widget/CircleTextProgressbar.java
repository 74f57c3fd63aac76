/*
 * Draws a round progress indicator on a TextView: a filled inner circle whose color follows the
 * drawable state, an outer ring, the centered text, and a round-capped arc whose sweep is progress
 * out of 100. tickRunnable is posted on the view's own queue. Each run moves progress one step
 * toward the end set by progressType, every timeMillis/100 ms. It then redraws and calls the
 * listener when one is set, and stops once a step leaves 0–100. startProgress and stopProgress own
 * that chain, and setProgressType resets progress to the matching end.
 */
package com.zaldavex.voice.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaldavex.voice.R;

/**
 * 圆环进度条 
 */
public class CircleTextProgressbar extends TextView {

    /**
     * 属性
     */
    private int outLineColor = 0xFF000000;// 外圆环颜色 默认黑色
    private int outLineWidth = 2;// 外圆环宽度 默认2px
    /**
     * Resolved against the current drawable state at every draw; it stays transparent unless the
     * first styleable attribute or setInCircleColor supplies a color.
     */
    private ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);// 内圆的颜色
    private int progressColor = 0xFF0000FF;// 进度条颜色 默认蓝色
    private int progressLineWidth = 10;// 进度条宽度 默认10px
    /**
     * 辅助变量 
     */
    private Paint circlePaint = new Paint();// 画圆的画笔
    private RectF progressRect = new RectF();// 画圆弧的矩形区域

    /**
     * 成员变量
     */
    private int progress = 100;// 当前进度
    /**
     * With the default COUNT_BACK, progress starts full at 100 and counts down.
     */
    private ProgressType progressType = ProgressType.COUNT_BACK;// 默认递减
    /**
     * Time for a full sweep of 100 steps; each step waits timeMillis / 100 ms.
     */
    private long timeMillis = 3000;// 动画执行总时间（默认3秒）

    /**
     * 回调接口
     */
    public interface ProgressListener {
        /**
         * 回调方法 
         * @param progress 改变的进度值
         */
        void onProgressChanged(int tag, int progress);
    }

    /**
     * 进度集合
     */
    public enum ProgressType {
        COUNT, // count from zero to total
        COUNT_BACK, // count from total to zero
    }

    /**
     * 构造方法
     */
    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initAttributes(context, attrs);
    }

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // 设置抗锯齿
        circlePaint.setAntiAlias(true);
        // 获得自己定义的属性 

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressbar);

        // Index 0 is the first attribute of the CircleTextProgressbar styleable and is read as a
        // color state list.
        if (a.hasValue(0)) {
            inCircleColor = a.getColorStateList(0);

        } else {
            inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);

        }
        // Caches the color for the current state so refreshStateColor can tell when it changes.
        stateColor = inCircleColor.getColorForState(getDrawableState(), 0);

        // 释放 
        a.recycle();
    }

    // 设置外圆环颜色
    public void setOutLineColor(int color) {
        this.outLineColor = color;
        // 表示颜色变化了或是大小变化了，要重绘 
        invalidate();
    }

    // 设置外圆环宽度（可不设，默认2px） 
    public void setOutLineWidth(int width) {
        this.outLineWidth = width;
        invalidate();
    }

    // 设置内圆颜色
    public void setInCircleColor(int color) {
        this.inCircleColor = ColorStateList.valueOf(color);
        // 表示颜色变化了或是大小变化了，要重绘 
        invalidate();
    }

    private int stateColor;

    // 更新state color
    private void refreshStateColor() {
        // Redraws only when the new state maps to a different color, so state changes that keep
        // the color cost no redraw.
        int color = inCircleColor.getColorForState(getDrawableState(), 0);
        // 判断state color是否改变，如果改变再重绘view 
        if (stateColor != color) {
            stateColor = color;
            invalidate();
        }
    }

    // 设置进度颜色
    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    // 设置进度宽度
    public void setProgressLineWidth(int width) {
        this.progressLineWidth = width;
        invalidate();
    }

    // 设置当前进度
    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = clampProgress(progress);
        invalidate();
    }

    // 获取当前进度
    public int getProgress() {
        return progress;
    }

    // 设置动画执行总时间，（默认3秒）
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    // 设置进度类型 
    public void setProgressType(ProgressType progressType) {
        // Changing the type also resets progress, to 0 for COUNT and 100 for COUNT_BACK, and drops
        // the current value.
        this.progressType = progressType;
        // 重设进度
        resetProgress();
        invalidate();
    }

    // 重设进度 
    private void resetProgress() {
        switch (progressType) {
        case COUNT:
            progress = 0;
            break;
        case COUNT_BACK:
            progress = 100;
            break;
        }
    }

    // 获取进度类型
    public ProgressType getProgressType() {
        return progressType;
    }

    // 开始进度动画 
    public void startProgress() {
        // Removing any pending tick first keeps a single chain running when start is called twice;
        // progress continues from its current value.
        stopProgress();
        // 执行动画 
        post(tickRunnable);
    }

    // 停止进度动画 
    public void stopProgress() {
        // 停止动画 
        removeCallbacks(tickRunnable);
    }

    /**
     * 绘图核心
     */

    final Rect drawingRect = new Rect();
    /**
     * Passed back unchanged with every progress callback, so one listener can tell several bars
     * apart.
     */
    private int listenerTag = 0;// 进度监听方法回调标记（默认0；回调方法参数标记）
    private ProgressListener listener;

    @Override
    protected void onDraw(Canvas canvas) {

        getDrawingRect(drawingRect); // 获取绘制区域（现在的宽高）
        // 半径
        int radius = drawingRect.height() > drawingRect.width() ? drawingRect.width() : drawingRect.height();
        radius = radius / 2;

        // 画内圆
        // 内圆的颜色（色彩过渡） 
        int inCircleColor = this.inCircleColor.getColorForState(getDrawableState(), 0);
        // 内圆的背景填充
        circlePaint.setStyle(Style.FILL);
        circlePaint.setColor(inCircleColor);
        // 设置内圆大小
        int inCircleRadius = radius;
        // The fill is shrunk by outLineWidth so it sits inside the ring.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), inCircleRadius - outLineWidth, circlePaint);

        // 画外圆
        circlePaint.setStyle(Style.STROKE);
        circlePaint.setStrokeWidth(outLineWidth);
        circlePaint.setColor(outLineColor);// 外环的颜色
        // 设置外圆环大小 
        int outCircleRadius = radius;
        // Stroking at radius minus half the line width keeps the ring inside the bounds: radius 80
        // and width 2 stroke at 79, covering 78 to 80.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), outCircleRadius - outLineWidth / 2, circlePaint);

        // 画文本
        Paint mPaint = getPaint();// 获取TextView的Paint
        mPaint.setColor(getCurrentTextColor());
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Align.CENTER);
        // 将文本对准中心点
        float y = drawingRect.centerY() - (mPaint.descent() + mPaint.ascent()) / 2;
        // The baseline y is centerY minus half of descent plus ascent. Ascent is negative, so the
        // middle of the text lands on the center.
        canvas.drawText(getText().toString(), drawingRect.centerX(), y, mPaint);

        // 画进度
        circlePaint.setColor(progressColor);
        circlePaint.setStyle(Style.STROKE);
        circlePaint.setStrokeWidth(progressLineWidth);
        circlePaint.setStrokeCap(Cap.ROUND);
        // 外环大小 
        int outR = (progressLineWidth + outLineWidth) / 2;
        // The arc rectangle is inset by half the sum of both line widths, 6 px with the defaults
        // 10 and 2. The sweep starts at 0 degrees, the right-hand side, and uses integer math:
        // progress 37 gives 37*360/100 = 133 degrees.
        progressRect.set(drawingRect.left + outR, drawingRect.top + outR, drawingRect.right - outR, drawingRect.bottom - outR);
        // 画圆弧
        canvas.drawArc(progressRect, 0, progress * 360 / 100, false, circlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽度
        int width = this.progressLineWidth + this.outLineWidth;
        // 内边距
        int padding = width * 4;
        // 测量宽度
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The side is the larger measured dimension plus four times the combined line widths (48
        // px by default), and both dimensions are set to it to keep the view square. A 60 by 40
        // text becomes 108 by 108.
        int size = measuredWidth > measuredHeight ? measuredWidth : measuredHeight;
        // 得到宽高较大者
        size += padding;
        // 上下左右保障边距一致
        setMeasuredDimension(size, size);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        refreshStateColor();
    }


    /**
     * 动画线程
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Dropping queued copies before stepping ensures only one tick is pending at a time.
            removeCallbacks(tickRunnable);
            switch (progressType) {
            case COUNT:
                progress++;
                break;
            case COUNT_BACK:
                progress--;
                break;
            }
            // 检查是否超出区域
            if (progress < 0 || progress > 100) {
                // A step past either end is clamped and not reposted, which ends the animation
                // with no further redraw or callback. Counting back from 100 therefore reports 99
                // down to 0.
                progress = clampProgress(progress);
            } else {
                if (null != listener) {
                    listener.onProgressChanged(listenerTag, progress);
                }
                invalidate();
                // With the default 3000 ms, each step waits 30 ms; values below 100 give a delay
                // of 0.
                postDelayed(tickRunnable, timeMillis / 100);
            }
        }
    };

    private int clampProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

}
