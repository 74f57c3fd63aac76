/*
 * Binds CuckooAccountSecureActivity's two status labels and two row layouts from the inflated
 * layout. Taps on both rows go through a debounced listener to the activity's onClick(View).
 * unbind() reverses this once, clearing fields and listeners before the base binding is released.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class CuckooAccountSecureActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CuckooAccountSecureActivity target;

    /**
     * Kept only so unbind() can detach their listeners.
     */
    private View viewMobile;
    private View viewUserInfo;

    public CuckooAccountSecureActivity_ViewBinding(CuckooAccountSecureActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException with the given description if the id is
        // missing. The row lookups also throw if the view is not a LinearLayout.
        target.tv_mobile_status = Utils.findRequiredViewAsType(source, R.id.tv_mobile_status, "field 'tv_mobile_status'", TextView.class);
        target.tv_user_info_status = Utils.findRequiredViewAsType(source, R.id.tv_user_info_status, "field 'tv_user_info_status'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'll_mobile' and method 'onClick'");
        target.ll_mobile = Utils.castView(view, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
        viewMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info' and method 'onClick'");
        target.ll_user_info = Utils.castView(view, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
        viewUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CuckooAccountSecureActivity target = this.target;
        // Rejects a second unbind(), since target is nulled right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_mobile_status = null;
        target.tv_user_info_status = null;
        target.ll_mobile = null;
        target.ll_user_info = null;

        // Detaching the listeners releases the activity they capture.
        viewMobile.setOnClickListener(null);
        viewMobile = null;
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;

        super.unbind();
    }
}
