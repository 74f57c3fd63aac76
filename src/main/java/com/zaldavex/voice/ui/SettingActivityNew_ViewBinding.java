/*
 * Connects the logout view inside the source view to the activity's onClick through a debouncing
 * listener. It keeps both references so that unbind can detach the listener and drop them.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class SettingActivityNew_ViewBinding extends BaseActivity_ViewBinding {
    private SettingActivityNew activity;

    private View logoutView;

    public SettingActivityNew_ViewBinding(SettingActivityNew activity, View source) {
        super(activity, source);

        this.activity = activity;

        View view;
        // findRequiredView throws when the id is missing; the string names the target method in
        // that error.
        view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // activity is nulled below, so a second unbind call throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity = null;


        logoutView.setOnClickListener(null);
        logoutView = null;

        super.unbind();
    }
}
