/*
 * Connects RoomTypeSelDialog to its inflated layout. The constructor fills the list field and
 * routes taps on the ok view to onClick through a debouncing listener, and unbind clears both.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RoomTypeSelDialog_ViewBinding implements Unbinder {
    private RoomTypeSelDialog target;

    private View okView;

    public RoomTypeSelDialog_ViewBinding(RoomTypeSelDialog target, View source) {
        this.target = target;

        // Fails with an exception if the layout has no list view of RecyclerView type.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RoomTypeSelDialog target = this.target;
        // A second unbind call throws instead of running on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
