/*
 * Connects SelMicPosDialog to its layout by storing the required recy view in the dialog, and
 * clears that field on unbind.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class SelMicPosDialog_ViewBinding implements Unbinder {
    private SelMicPosDialog target;

    public SelMicPosDialog_ViewBinding(SelMicPosDialog target, View source) {
        this.target = target;

        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelMicPosDialog target = this.target;
        // Throws on a second unbind instead of clearing the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy = null;
    }
}
