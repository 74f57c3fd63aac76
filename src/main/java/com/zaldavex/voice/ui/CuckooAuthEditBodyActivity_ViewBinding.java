/*
 * Binds CuckooAuthEditBodyActivity's input field and sends clicks on the content container to its
 * onClick(View) through a debounced listener. unbind() clears both and may be called only once.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class CuckooAuthEditBodyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CuckooAuthEditBodyActivity target;

    private View viewContent;

    public CuckooAuthEditBodyActivity_ViewBinding(CuckooAuthEditBodyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        View view;
        // The content container gets a click handler but no activity field, so viewContent is its
        // only reference for unbind().
        view = Utils.findRequiredView(source, R.id.ll_content, "method 'onClick'");
        viewContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CuckooAuthEditBodyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_input = null;

        // Removing the listener drops its captured reference to the activity.
        viewContent.setOnClickListener(null);
        viewContent = null;

        super.unbind();
    }
}
