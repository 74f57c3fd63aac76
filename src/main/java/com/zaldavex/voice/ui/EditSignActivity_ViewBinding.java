/*
 * Binds EditSignActivity's required signature EditText and length-counter TextView. unbind clears
 * both, and a second unbind throws IllegalStateException.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class EditSignActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditSignActivity target;

    public EditSignActivity_ViewBinding(EditSignActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ed_sign = Utils.findRequiredViewAsType(source, R.id.ed_sign, "field 'ed_sign'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    public void unbind() {
        EditSignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so the check above catches any repeated call.
        this.target = null;

        target.ed_sign = null;
        target.tv_num = null;

        super.unbind();
    }
}
