/*
 * Dialog base that wraps whatever content a caller sets inside a transparent, centred
 * LinearLayout, so subclasses only supply their own layout. The constructor builds that root
 * first. Every setContentView overload then passes through one private method, which swaps the
 * root's single child, applies the default padding and size, and installs the root as the window
 * content. Chainable setters adjust the root's padding and size afterwards, and a QMUI tip dialog
 * can be shown and hidden as a loading indicator on top.
 */
package com.zaldavex.voice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldavex.voice.R;
import com.zaldavex.voice.utils.ViewUtils;

public class BaseCenterDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Converted from dp when the class loads, so the pixel values follow the device density; on a
     * density of 2.0, 10 dp and 20 dp become 20 px and 40 px.
     */
    public static final int paddingSmall = com.blankj.utilcode.util.ConvertUtils.dp2px(10.0F);
    public static final int paddingLarge = com.blankj.utilcode.util.ConvertUtils.dp2px(20.0F);
    protected com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;
    private View contentView;
    protected LinearLayout rootLayout;


    public BaseCenterDialog(Context context) {
        this(context, R.style.dialogBlackBg);
    }

    public BaseCenterDialog(Context context, int theme) {
        super(context, theme);
        // Runs before any subclass code, so rootLayout already exists when a subclass constructor
        // calls setContentView.
        initLayout();
    }


    public void showCenter() {
        getWindow().setGravity(Gravity.CENTER);
        show();
    }

    private void initLayout() {
        rootLayout = new LinearLayout(getContext());
        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.setGravity(Gravity.CENTER);
        setOnDismissListener(this);
        setCanceledOnTouchOutside(false);
    }

    public BaseCenterDialog setPaddingLeft(int padding) {
        this.rootLayout.setPadding(padding, rootLayout.getPaddingTop(), rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
        return this;
    }

    public BaseCenterDialog setPaddingRight(int padding) {
        this.rootLayout.setPadding(rootLayout.getPaddingLeft(), rootLayout.getPaddingTop(), padding, rootLayout.getPaddingBottom());
        return this;
    }

    public BaseCenterDialog setPaddingAll(int padding) {
        this.rootLayout.setPadding(padding, padding, padding, padding);
        return this;
    }

    public BaseCenterDialog setPaddings(int left, int top, int right, int bottom) {
        this.rootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Every content setter ends here. Padding is reset to the large horizontal and small vertical
     * defaults each time, so padding set before setContentView is overwritten and must be set
     * afterwards.
     */
    private BaseCenterDialog setContentWithParams(View view, android.view.ViewGroup.LayoutParams params) {
        contentView = view;
        replaceContent(contentView);
        //如果没有传入LayoutParams，使用默认宽度，高度WRAP_CONTENT
        if (params == null) {
            // Without params, the root spans the full screen width and wraps its height.
            params = new ViewGroup.LayoutParams(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setPaddings(paddingLarge, paddingSmall, paddingLarge, paddingSmall);
        super.setContentView(rootLayout, params);
        return this;
    }

    private void replaceContent(View content) {
        // Clearing first keeps the root to exactly one child, the latest content view, which fills
        // it.
        rootLayout.removeAllViews();
        rootLayout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }


    public BaseCenterDialog setRootWidth(int width) {
        ViewUtils.setViewWidth(this.rootLayout, width);
        return this;
    }

    public BaseCenterDialog setRootHeight(int height) {
        ViewUtils.setViewHeight(this.rootLayout, height);
        return this;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the layout's own root layout params are dropped and the
        // default params from setContentWithParams decide the size.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null), null);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }


    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        setContentWithParams(view, params);
    }


    public View getContentView() {
        return this.contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    protected void showLoading(String message) {
        // Any previous loading dialog is dismissed first, so only one is tracked in loadingDialog
        // at a time.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(getContext()).setIconType(1).setTipWord(message).create();
        loadingDialog.show();
    }

    /**
     * 隐藏loading
     */
    protected void hideLoading() {
        // The reference is kept after dismissing, so repeated calls only dismiss again until
        // showLoading replaces it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
