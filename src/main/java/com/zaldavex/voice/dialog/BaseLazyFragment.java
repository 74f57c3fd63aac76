/*
 * Dialog fragment base that inflates a layout id from the subclass, binds views with ButterKnife,
 * and defers data loading until the fragment is both visible and its activity is created. The
 * visibility hint, onActivityCreated and show each set one of the two flags and call tryLoad.
 * lazyLoad runs only once both flags are set, and at most once unless forced.
 */
package com.zaldavex.voice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.lang.reflect.Field;

public abstract class BaseLazyFragment extends androidx.fragment.app.DialogFragment {
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;
    protected boolean isLoaded;

    public BaseLazyFragment() {
    }

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 填充view
        View view = inflater.inflate(this.getLayoutId(), container, false);
        // 绑定view
        ButterKnife.bind(this, view);
        // 视图初始化
        this.prepareViews();
        this.initView(view);
        // The hooks run in the order prepareViews, initView, afterViewCreated, all after binding,
        // so bound fields are usable in each.
        this.afterViewCreated();

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLoad();//获取数据
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLoad();//获取数据
    }

    /**
     * 懒加载，当Fragment对用户可见时，true
     */
    public boolean tryLoad() {
        return tryLoadForced(false);
    }

    /**
     * 懒加载，当Fragment对用户可见时，true
     */
    public boolean tryLoadForced(boolean force) {
        // Example: show() sets the visibility flag, then onActivityCreated sets isViewCreated and
        // lazyLoad runs. A later setUserVisibleHint(true) returns false because isLoaded is set,
        // unless force is true.
        if (isVisibleToUser && isViewCreated && (!isLoaded || force)) {
            lazyLoad();
            isLoaded = true;
            return true;
        }
        return false;
    }

    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        try {
            // Resets two private DialogFragment flags by reflection before adding the fragment; if
            // either field lookup fails, the exception is printed and the add still goes ahead.
            Class dialogFragment = androidx.fragment.app.DialogFragment.class;
            Object object = this;
            Field mDismissed = dialogFragment.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(object, false);
            Field mShownByMe = dialogFragment.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(object, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Marking the fragment visible here means the load fires as soon as onActivityCreated
        // follows.
        isVisibleToUser = true;
        androidx.fragment.app.FragmentTransaction kk = manager.beginTransaction();
        kk.add(this, tag);
        kk.commitAllowingStateLoss();
    }

    public void prepareViews() {}

    public void initView(View view) {
    }

    /**
     * 懒加载
     */
    public void lazyLoad() {}

    public void afterViewCreated() {}

    public void onClick(View v) {}
}
