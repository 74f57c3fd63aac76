/*
 * Builds an android Dialog completely inside the constructor: it inflates the layout id, binds
 * ButterKnife fields to that view, wires dismissal, then runs init, onInit, setup and setupView in
 * that order. Every window helper and the show and hide calls act on that one dialog field, so a
 * dialog must be constructed with a non-null context before any of them is used. Subclasses
 * override hooks rather than the constructor flow.
 */
package com.zaldavex.voice.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zaldavex.voice.R;

/**
 * Base of the room/profile dialogs: inflates getLayoutId() (or getLayoutResId()), binds ButterKnife
 * to it and runs the init hooks, all in the constructor, so subclasses can read bound views right
 * after super(context). showDialog(), onShow() and configureWindow() show it; hide() closes it.
 */
public class BaseDialog2 {
    /** Dismiss callback taking the closed dialog (method references of (DialogInterface) fit). */
    public interface OnDismissListener extends DialogInterface.OnDismissListener {
    }

    protected Context context;
    protected Context dialogContext;
    protected Dialog dialog;

    public BaseDialog2(Context context) {
        this(context, null);
    }

    /**
     * The hooks run while the superclass constructor is still executing, so subclass field
     * initializers and the subclass constructor body have not run yet when init through setupView
     * are called.
     */
    public BaseDialog2(Context context, final OnDismissListener listener) {
        this.context = context;
        this.dialogContext = context;
        // With a null context the dialog stays null, and every later method that touches dialog
        // depends on it being set.
        if (context == null) return;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getLayoutId falls back to getLayoutResId, which returns 0 by default, so a subclass must
        // override one of them; inflating resource 0 throws Resources.NotFoundException.
        View view = View.inflate(context, getLayoutId(), null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        // The subclass hook onDismissed runs before the external listener, so subclass cleanup is
        // finished when the caller is notified.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onDismissed();
                if (listener != null) listener.onDismiss(d);
            }
        });
        init();
        onInit();
        setup();
        setupView();
    }

    /**
     * Delegates by default, so overriding either getLayoutId or getLayoutResId selects the layout.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void init() {
    }

    public void onInit() {
    }

    public void setup() {
    }

    public void setupView() {
    }

    public void initData() {
    }

    public void initContent() {
    }

    public void setupRecycler() {
    }

    public void setLoading(boolean loading) {
    }

    public void onDismissed() {
    }

    /** Views are bound once in the constructor; later calls have nothing left to do. */
    public void bindViews() {
    }

    public void initWindow() {
        applyWindowStyle();
    }

    /**
     * A transparent window background lets the layout's own background and corners show instead of
     * the default dialog frame.
     */
    public void applyWindowStyle() {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Full screen width, with height following the content.
     */
    public void applyWindowLayout() {
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Does not show the dialog; it only sets bottom gravity and the slide animation, so call it
     * before showDialog.
     */
    public void showFromBottom() {
        applyWindowStyle();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomToTopAnim);
    }

    public void setWidthScale(float scale) {
        setWidthRatio(scale);
    }

    /**
     * The width is the screen width times ratio, truncated: 1080 px × 0.8 gives 864 px.
     */
    public void setWidthRatio(float ratio) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
        dialog.getWindow().setAttributes(lp);
    }

    public void setDimAmount(float amount) {
        dialog.getWindow().setDimAmount(amount);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Shows the dialog first and then sets a dim of 0.5, so the window behind is half darkened.
     */
    public void configureWindow() {
        showDialog();
        setDimAmount(0.5f);
    }

    public void showDialog() {
        dialog.show();
    }

    public void onShow() {
        showDialog();
    }

    public void hide() {
        dialog.dismiss();
    }
}
