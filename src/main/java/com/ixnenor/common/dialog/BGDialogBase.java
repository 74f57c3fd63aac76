/*
 * Wraps every content view in a LinearLayout it owns, so padding set through the helpers surrounds
 * whatever layout a subclass sets. The window starts at full width by content height, and the size
 * is reapplied on each setWidth or setHeight. showBottom and showCenter set the window gravity
 * before showing.
 */
package com.ixnenor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Dialog base: content wrapped in a padded root, window size and gravity helpers. */
public class BGDialogBase extends Dialog {
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final LinearLayout rootLayout;
    private View contentView;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = WRAP_CONTENT;

    public BGDialogBase(Context context, int themeResId) {
        super(context, themeResId);
        rootLayout = new LinearLayout(context);
        // The root must be installed through super, because the overridden setContentView would
        // try to add rootLayout into itself.
        super.setContentView(rootLayout);
        applySize();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against rootLayout without attaching gives the view LinearLayout params, which
        // setContentView(View) then replaces.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, rootLayout, false));
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        rootLayout.removeAllViews();
        // -1 is MATCH_PARENT in both directions. removeAllViews runs first, so the root holds one
        // content view at a time.
        rootLayout.addView(view, new LinearLayout.LayoutParams(-1, -1));
    }

    public View getContentView() {
        return contentView;
    }

    public void setWidth(int px) {
        width = px;
        applySize();
    }

    public void setHeight(int px) {
        height = px;
        applySize();
    }

    private void applySize() {
        // getWindow can return null, so the size is applied only when a window exists.
        if (getWindow() != null) {
            getWindow().setLayout(width, height);
        }
    }

    public void paddings(int all) {
        rootLayout.setPadding(all, all, all, all);
    }

    public void padding(int left, int top, int right, int bottom) {
        rootLayout.setPadding(left, top, right, bottom);
    }

    public void paddingLeft(int px) {
        rootLayout.setPadding(px, rootLayout.getPaddingTop(), rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
    }

    public void paddingRight(int px) {
        rootLayout.setPadding(rootLayout.getPaddingLeft(), rootLayout.getPaddingTop(), px, rootLayout.getPaddingBottom());
    }

    public void showBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }

    public void showCenter() {
        getWindow().setGravity(Gravity.CENTER);
        show();
    }
}
