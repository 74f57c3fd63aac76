/*
 * Draggable FrameLayout that follows the finger and, on release, glides horizontally to the nearer
 * side edge while keeping its Y. onTouchEvent records the press and refreshes bounds on
 * ACTION_DOWN, and moves the view on ACTION_MOVE. On ACTION_UP it starts the glide through
 * MagnetAnimator, then calls the subclass hook onMagnetClick if the press lasted under 150 ms. The
 * animator posts itself on the main looper and moves this same view.
 */
package com.zaldavex.voice.floatingview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.zaldavex.voice.floatingview.utils.ScreenUtils;

/**
 * Description: 磁性view核心逻辑
 */
public abstract class FloatingMagnetView extends FrameLayout {

    protected int maxX; //X 方向的最大值

    private int screenHeight;   //手机屏幕的高度
    private int minY;   //最小纵坐标
    protected MagnetAnimator animator;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        animator = new MagnetAnimator();

        // Vertical drags stop below the status bar height.
        minY = ScreenUtils.getStatusBarHeight(getContext());

        setClickable(true);
        updateBounds();
    }

    //触摸事件
    private float startX, startY;
    private float touchRawX, touchRawY;
    private long pressTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordDown(event);
                // Refreshed on each press because getWidth is 0 during construction, so the maxX
                // computed from init equals the full screen width.
                updateBounds();
                // Stops a glide still in progress so it does not fight the drag.
                animator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                break;
            case MotionEvent.ACTION_UP:
                snapToEdge();
                if (isClick()) {
                    onMagnetClick();
                }
                break;
        }
        return true;
    }

    //判断是否点击事件
    protected boolean isClick() {
        // Measures press duration only, not distance moved.
        return System.currentTimeMillis() - pressTime < 150;
    }


    //移动View的位置
    private void moveTo(MotionEvent event) {
        setX(startX + event.getRawX() - touchRawX);

        float y = startY + event.getRawY() - touchRawY;
        if (y < minY) y = minY;
        // Clamps Y to [minY, screenHeight - height]; e.g. screen 2000, view 200, target 1900 gives
        // 1800.
        setY(y > screenHeight - getHeight() ? (screenHeight - getHeight()) : y);
    }

    //按住的坐标
    private void recordDown(MotionEvent event) {
        startX = getX();
        startY = getY();
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        pressTime = System.currentTimeMillis();
    }

    //更新屏幕的宽高
    protected void updateBounds() {
        maxX = ScreenUtils.getScreenWidth(getContext()) - getWidth();
        screenHeight = ScreenUtils.getScreenHeight(getContext());
    }

    public void snapToEdge() {
        // Uses a 13 px inset from the chosen side; Y is passed through unchanged.
        float desX = isOnLeftHalf() ? 13 : maxX - 13;
        animator.start(desX, getY());
    }

    //左半边还是右半边
    protected boolean isOnLeftHalf() {
        // Splits at half of maxX; e.g. screen 1080 and view 200 give maxX 880 and a split at x
        // 440.
        int leftHalf = maxX / 2;
        return getX() < leftHalf;
    }

    //根据偏移量改变
    private void translate(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    protected class MagnetAnimator implements Runnable {
        private Handler handler = new Handler(Looper.getMainLooper());
        private long startTime;
        private float targetX, targetY;

        void start(float x, float y) {
            this.targetX = x;
            this.targetY = y;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // Closes the share of the remaining gap equal to elapsed time over 400 ms; e.g. at 100
            // ms it closes a quarter, and from 400 ms on it closes the whole gap, which ends the
            // reposting.
            float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
            float deltaX = (targetX - getX()) * progress;
            float deltaY = (targetY - getY()) * progress;
            translate(deltaX, deltaY);

            if (progress < 1) {
                handler.post(this);
            }
        }

        private void cancel() {
            handler.removeCallbacks(this);
        }
    }

    /**
     * 点击事件
     */
    protected abstract void onMagnetClick();
}
