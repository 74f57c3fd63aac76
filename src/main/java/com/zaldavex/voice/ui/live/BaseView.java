/*
 * Base for custom views that inflate one layout into themselves. Every constructor calls init,
 * which inflates getLayoutId, adds the result as a child with getLP params, binds ButterKnife
 * fields against it and then passes it to initView.
 */
package com.zaldavex.voice.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class BaseView extends FrameLayout {
    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseView(Context context) {
        super(context);
        init();
    }

    protected abstract int getLayoutId();

    /**
     * Runs from the superclass constructor. Because of that, subclass fields initialised in their
     * declarations are not yet set when getLayoutId and initView run.
     */
    protected void init(){
        // Inflated with no parent, so the layout root's own params are dropped and getLP supplies
        // them instead.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        addView(view, getLP());
        ButterKnife.bind(this, view);
        initView(view);

    }
    public ViewGroup.LayoutParams getLP() {
        // Full width with wrapped height; subclasses override this to size the inflated child
        // differently.
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    public abstract void initView(View view);
}
