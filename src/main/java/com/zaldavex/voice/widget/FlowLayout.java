/*
 * Lays children out left to right and starts a new line when the next child would pass the right
 * edge. onMeasure measures every child and then calls computeLayout. computeLayout works out each
 * child's rectangle, margins included, and stores it as the child's tag. onLayout only reads those
 * tags, so it depends on a measure pass having run first. It also takes over each child's tag for
 * itself.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {


    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // computeLayout casts every child's params to MarginLayoutParams, so children added in
        // code must also be given margin params.
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // The wrap limit is the width minus right padding; left padding is applied as the starting
        // x inside computeLayout.
        Map<String, Integer> map = computeLayout(width - getPaddingRight());

        //计算自己的宽度
        int widthResult = 0;
        // In UNSPECIFIED mode neither branch runs and the width stays 0; the same holds for height
        // below.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            widthResult = width;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            widthResult = map.get("allChildWidth");
        }

        //计算自己的高度
        int heightResult = 0;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightResult = heightpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            heightResult = map.get("allChildHeight");
        }

        setMeasuredDimension(widthResult, heightResult);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // This Rect was set by computeLayout during measure and is relative to this view's
            // top-left corner.
            Rect rect = (Rect) getChildAt(i).getTag();
            view.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    private Map<String, Integer> computeLayout(int widthSize) {

        int currentLineX = getPaddingLeft();//子元素开始添加的位置
        int currentLineY = getPaddingTop();//子元素开始行的位置

        int heightSize = 0;

        // Stays true while every child fits on the first line. A single line reports its content
        // width; more lines report the full available width.
        boolean isSinger = true;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            //通过测量,获取本身宽高，此宽高包含了子视图想要显示的宽度
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            //需要添加间距
            int needWidth = width + params.leftMargin + params.rightMargin;
            int needHeight = height + params.topMargin + params.bottomMargin;

            //当前行高，选取当前行单个view的最大高度
            heightSize = Math.max(heightSize, needHeight);

            //如果当前开始绘制位置+需要绘制的宽度 > 最大的宽度
            if (currentLineX + needWidth > widthSize) {
                //绘制行的起始坐标+paddingLeft
                currentLineX = getPaddingLeft();

                //绘制行的坐标y+当前行高
                currentLineY += heightSize;

                //当前行起始内容高度
                heightSize = needHeight;

                isSinger = false;
            }

            currentLineX += needWidth;

            //绘制第N行元素
            int left = currentLineX - needWidth + params.leftMargin;
            int top = params.topMargin + currentLineY;
            int right = currentLineX - params.rightMargin;
            int bottom = currentLineY + needHeight - params.bottomMargin;

            child.setTag(new Rect(left, top, right, bottom));
        }

        Map<String, Integer> map = new HashMap<>();

        if (isSinger) {//单行，宽度要取内容宽度
            map.put("allChildWidth", currentLineX);
        } else {//多行，宽度要取满屏
            map.put("allChildWidth", widthSize);
        }

        // The bottom row's top (which already includes top padding) plus its tallest child plus
        // bottom padding.
        map.put("allChildHeight", currentLineY + heightSize + getPaddingBottom());
        return map;
    }
}
