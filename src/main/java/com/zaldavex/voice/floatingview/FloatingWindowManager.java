/*
 * Process-wide holder of one EnFloatingView and the FrameLayout it currently sits in.
 * attachToTopActivity creates the view once, with the application context and wrap-content
 * bottom-end layout. It then places the view in the top activity's android.R.id.content layout,
 * moving it out of any previous container. detachFrom removes it from a given activity, and
 * dismiss drops the reference and removes the view on the main thread. The setters forward avatar,
 * title and listener and do nothing until the view exists. Every public method returns the manager
 * for chaining.
 */
package com.zaldavex.voice.floatingview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.zaldavex.voice.user.ActivityStack;

/**
 * Description 悬浮窗的管理者
 */
public class FloatingWindowManager {
    /**
     * volatile so the double-checked lazy creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile FloatingWindowManager instance;
    private FrameLayout container;
    private EnFloatingView floatingView;


    private FloatingWindowManager() {
    }

    /**
     * 获取单例实例
     *
     * @return FloatingWindowManager实例
     */
    public static FloatingWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatingWindowManager.class) {
                if (instance == null) {
                    instance = new FloatingWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * 隐藏悬浮窗
     *
     * @return FloatingWindowManager实例
     */
    public FloatingWindowManager dismiss() {
        final EnFloatingView view;
        // The field is read and cleared under the lock so only one caller gets the view to remove;
        // a second dismiss returns at once.
        synchronized (this) {
            view = floatingView;
            floatingView = null;
        }
        if (view == null) {
            return this;
        }
        // Removal is posted to the main looper so dismiss may be called from any thread; the
        // parent check runs at that later time.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ViewCompat.isAttachedToWindow(view) && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
        return this;
    }

    /**
     * 创建悬浮窗视图
     *
     * @param context 上下文
     */
    private void createView(Context context) {
        synchronized (this) {
            // Returns early if a view already exists, so repeated calls keep the first view and
            // its listener.
            if (floatingView != null) {
                return;
            }
            // The view's context is the application rather than the activity passed in.
            floatingView = new EnFloatingView(context.getApplicationContext());
            floatingView.setLayoutParams(buildLayoutParams());
            // Adds the view here only when a container is remembered from an earlier attach;
            // otherwise attachTo adds it afterwards.
            addToContainer(floatingView);
        }
    }

    /**
     * 将悬浮窗添加到当前活动的 DecorView
     *
     * @return FloatingWindowManager实例
     */
    public FloatingWindowManager attachToTopActivity() {
        // peek reads the last activity pushed onto ActivityStack.
        Activity topActivity = ActivityStack.getInstance().peek();
        createView(topActivity);
        return attachTo(topActivity);
    }

    /**
     * 将悬浮窗添加到指定活动的 DecorView
     *
     * @param activity 要附加到的活动
     * @return FloatingWindowManager实例
     */
    public FloatingWindowManager attachTo(Activity activity) {
        FrameLayout attachContainer = findContentLayout(activity);
        return attachToLayout(attachContainer);
    }

    /**
     * 将悬浮窗添加到指定的 FrameLayout 容器
     *
     * @param attachContainer 要附加到的 FrameLayout
     * @return FloatingWindowManager实例
     */
    public FloatingWindowManager attachToLayout(FrameLayout attachContainer) {

        if (attachContainer != null && floatingView != null) {
            if (floatingView.getParent() == attachContainer) {
                return this;
            }

            // Takes the view out of the previously remembered container first, since a view can
            // have only one parent.
            if (container != null && floatingView.getParent() == container) {
                container.removeView(floatingView);
            }

            this.container = attachContainer;
            this.container.addView(floatingView);
            return this;
        }

        // With no view or a null container, only the remembered container changes; a null argument
        // clears it.
        this.container = attachContainer;
        return this;
    }

    /**
     * 将悬浮窗从指定活动的 ContentLayout 中移除
     *
     * @param activity 要分离的活动
     * @return FloatingWindowManager实例
     */
    public FloatingWindowManager detachFrom(Activity activity) {
        FrameLayout container = findContentLayout(activity);
        return detachFromLayout(container);
    }

    /**
     * 将悬浮窗从指定的 FrameLayout 容器中移除
     *
     * @param container 要从中移除悬浮窗的 FrameLayout
     * @return FloatingWindowManager实例
     */
    public FloatingWindowManager detachFromLayout(FrameLayout container) {
        // Removes only while the view is attached to a window; the remembered container is cleared
        // only if it is the same one passed in.
        if (floatingView != null && container != null && ViewCompat.isAttachedToWindow(floatingView)) {
            container.removeView(floatingView);
        }
        if (this.container == container) {
            this.container = null;
        }
        return this;
    }

    /**
     * 设置悬浮窗头像
     *
     * @param url 头像的 URL
     * @return FloatingWindowManager实例
     */
    public FloatingWindowManager setIconImage(String url) {
        if (floatingView != null) {
            floatingView.setIconImage(url);
        }
        return this;
    }

    /**
     * 设置悬浮窗标题
     *
     * @param title 标题
     * @return FloatingWindowManager实例
     */
    public FloatingWindowManager setTitle(String title) {
        if (floatingView != null) {
            floatingView.setTitle(title);
        }
        return this;
    }

    /**
     * 设置悬浮窗事件监听器
     *
     * @param listener 悬浮窗事件监听器
     * @return FloatingWindowManager实例
     */
    public FloatingWindowManager setMagnetViewListener(MagnetViewListener listener) {
        if (floatingView != null) {
            floatingView.setMagnetViewListener(listener);
        }
        return this;
    }

    /**
     * 将悬浮窗添加到容器
     *
     * @param floatingView 悬浮窗视图
     */
    private void addToContainer(EnFloatingView floatingView) {
        if (container == null) return;
        container.addView(floatingView);
    }

    /**
     * 构建悬浮窗的布局参数
     *
     * @return FrameLayout.LayoutParams对象
     */
    private FrameLayout.LayoutParams buildLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom-end gravity with a 200 px bottom margin sets the starting position before any
        // drag.
        params.bottomMargin = 200;
        params.gravity = Gravity.END | Gravity.BOTTOM;
        return params;
    }

    /**
     * 查找指定活动的 ContentLayout
     *
     * @param activity 活动
     * @return FrameLayout容器
     */
    private FrameLayout findContentLayout(Activity activity) {
        if (activity == null) {
            return null;
        }

        // Any exception while reaching the decor view is printed and turned into null, which
        // attachToLayout and detachFromLayout treat as no container.
        try {
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
