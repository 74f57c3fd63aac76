/*
 * Binds EditNickNameActivity's views. It looks up the required nickname EditText and sends clicks
 * on the clear icon, through a debouncing listener, to the activity's onClick. unbind clears the
 * field and the listener, and a second call throws IllegalStateException.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class EditNickNameActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditNickNameActivity target;
    /**
     * Held so that unbind can detach the click listener from the clear icon.
     */
    private View clearView;

    public EditNickNameActivity_ViewBinding(EditNickNameActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.ed_nick_name = Utils.findRequiredViewAsType(source, R.id.ed_nick_name, "field 'ed_nick_name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_nick_name = null;

        clearView.setOnClickListener(null);
        clearView = null;

        super.unbind();
    }
}
