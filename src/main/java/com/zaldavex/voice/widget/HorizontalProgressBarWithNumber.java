/*
 * Draws a horizontal progress bar by hand: a reached line, the percentage text, then an unreached
 * line, all on one line through the vertical centre. Field defaults come from the constants
 * converted to pixels, and initAttrs then overrides them from XML attributes. onMeasure sets
 * progressWidth, which onDraw needs, so drawing relies on a prior measure pass. Both constructors
 * take an AttributeSet.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.zaldavex.voice.R;

/**
 * 带有进度的文本
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    protected static final int DEFAULT_TEXT_SIZE = 10;
    protected static final int DEFAULT_TEXT_COLOR = 0XFFFC00D1;
    protected static final int DEFAULT_COLOR_UNREACHED_COLOR = 0XFFD3D6DA;
    protected static final int DEFAULT_HEIGHT_REACHED_PROGRESS_BAR = 2;
    protected static final int DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR = 2;
    protected static final int DEFAULT_SIZE_TEXT_OFFSET = 10;

    /**
     * painter of all drawing things
     */
    protected Paint paint = new Paint();
    /**
     * color of progress number
     */
    protected int textColor = DEFAULT_TEXT_COLOR;
    /**
     * size of text (sp)
     */
    protected int textSize = sp2px(DEFAULT_TEXT_SIZE);

    /**
     * offset of draw progress
     */
    protected int textPadding = dp2px(DEFAULT_SIZE_TEXT_OFFSET);

    /**
     * height of reached progress bar
     */
    protected int reachedBarHeight = dp2px(DEFAULT_HEIGHT_REACHED_PROGRESS_BAR);

    /**
     * color of reached bar
     */
    protected int reachedBarColor = DEFAULT_TEXT_COLOR;

    /**
     * color of unreached bar
     */
    protected int unreachedBarColor = DEFAULT_COLOR_UNREACHED_COLOR;

    /**
     * height of unreached progress bar
     */
    protected int unreachedBarHeight = dp2px(DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR);

    /**
     * view width except padding
     */
    protected int progressWidth;

    /**
     * Cleared when the XML visibility attribute is nonzero. Hiding the text still reserves its
     * width between the two lines, because onDraw measures it either way.
     */
    protected boolean showText = true;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //get styled attributes
        initAttrs(attrs);
        // Applied after initAttrs so that XML sizes win; onDraw switches the colour per segment
        // but never changes the text size.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //width
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //height
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The drawable width inside horizontal padding; onDraw scales progress against it.
        progressWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // ascent is negative, so descent minus ascent is the full text height.
            float textHeight = (paint.descent() - paint.ascent());
            // Padding plus the largest of the two bar heights and the text height; AT_MOST then
            // caps it at the offered size.
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedBarHeight, unreachedBarHeight), Math.abs(textHeight)));
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * get the styled attributes
     *
     * @param attrs
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        textColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, DEFAULT_TEXT_COLOR);
        // Defaults to the already sp-converted size; getDimension returns pixels, so both paths
        // are in px.
        textSize = (int) typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);

        // The reached colour falls back to the text colour, so setting only the text colour
        // changes both.
        reachedBarColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, textColor);
        unreachedBarColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, DEFAULT_COLOR_UNREACHED_COLOR);

        reachedBarHeight = (int) typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedBarHeight);
        unreachedBarHeight = (int) typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unreachedBarHeight);

        textPadding = (int) typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, textPadding);



        // 0 means visible; any other value hides the text.
        int textVisible = typedArray.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0);
        if (textVisible != 0) {
            showText = false;
        }

        typedArray.recycle();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // After this, y 0 is the bar's centre line and x 0 is the start of the content area.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        // true when the text reaches the end, so no unreached bar is drawn
        boolean textVisible = false;


        float radio = getProgress() * 1.0f / getMax();
        float progressPosX = (int) (progressWidth * radio);
        // The percentage is truncated, so 339 of 1000 shows "33%".
        String text = (int) (getProgress() * 100f / getMax()) + "%";
        //mesure text width
        float textWidth = paint.measureText(text);
        //mesure text height
        float textHeight = -(paint.descent() + paint.ascent()) / 2;
        // Near the end the text is pinned to the right edge. Example: width 200, text 30 px, at
        // 90% progressPosX is 180, and 180 + 30 > 200, so it becomes 170. The unreached line is
        // then skipped.
        if (progressPosX + textWidth > progressWidth) {
            progressPosX = progressWidth - textWidth;
            textVisible = true;
        }

        //draw reached bar
        float endX = progressPosX - textPadding / 2;
        // At 0 progress endX is negative, so no reached line is drawn.
        if (endX > 0) {
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        //draw text
        if (showText) {
            paint.setColor(textColor);
            canvas.drawText(text, progressPosX, textHeight, paint);
        }

        //draw unreached bar
        if (!textVisible) {
            // The unreached line starts half the padding after the text's right end and runs to
            // progressWidth.
            float start = progressPosX + textPadding / 2 + textWidth;
            paint.setColor(unreachedBarColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, progressWidth, 0, paint);
        }
        canvas.restore();
    }

    protected int dp2px(int dpValue) {
        // applyDimension returns a float, and the cast truncates it to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    protected int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }
}
