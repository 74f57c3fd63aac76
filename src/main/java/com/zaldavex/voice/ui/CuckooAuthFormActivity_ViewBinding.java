/*
 * Binds the views of a CuckooAuthFormActivity layout to the activity's fields and wires four
 * clickable views to its onClick method. The constructor looks each view up by id in the source
 * view and assigns it or attaches a debounced click listener. unbind reverses this by clearing the
 * fields and listeners and then the base bindings. unbind must be called only once, after the
 * constructor.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class CuckooAuthFormActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields; set to null there to mark the bindings as
     * cleared.
     */
    private CuckooAuthFormActivity target;

    /**
     * These four views are kept only so unbind can detach their click listeners.
     */
    private View viewIdCard1;
    private View viewIdCard2;
    private View viewBtnKnow;
    private View viewBtnBack;

    public CuckooAuthFormActivity_ViewBinding(final CuckooAuthFormActivity target, View source) {
        // The base binding runs before this class's own lookups.
        super(target, source);

        this.target = target;

        target.groupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'groupListView'", QMUIGroupListView.class);
        target.rl_page_2 = Utils.findRequiredViewAsType(source, R.id.rl_page_2, "field 'rl_page_2'", RelativeLayout.class);
        target.view_from = Utils.findRequiredViewAsType(source, R.id.view_from, "field 'view_from'", ScrollView.class);
        target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        View view;
        // A single lookup serves both the field and the click listener, so the description text
        // names both in case the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_id_card_1, "field 'iv_id_card_1' and method 'onClick'");
        target.iv_id_card_1 = Utils.castView(view, R.id.iv_id_card_1, "field 'iv_id_card_1'", ImageView.class);
        viewIdCard1 = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onClick, which must tell the views apart by v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_card_2, "field 'iv_id_card_2' and method 'onClick'");
        target.iv_id_card_2 = Utils.castView(view, R.id.iv_id_card_2, "field 'iv_id_card_2'", ImageView.class);
        viewIdCard2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_success = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rl_success'", LinearLayout.class);
        // btn_know and btn_back are bound only for their clicks and get no field on the activity.
        view = Utils.findRequiredView(source, R.id.btn_know, "method 'onClick'");
        viewBtnKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CuckooAuthFormActivity target = this.target;
        // A second unbind fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupListView = null;
        target.rl_page_2 = null;
        target.view_from = null;
        target.tv_qq = null;
        target.iv_id_card_1 = null;
        target.iv_id_card_2 = null;
        target.rl_success = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        viewIdCard1.setOnClickListener(null);
        viewIdCard1 = null;
        viewIdCard2.setOnClickListener(null);
        viewIdCard2 = null;
        viewBtnKnow.setOnClickListener(null);
        viewBtnKnow = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        // The base bindings are cleared last, after this class's own state.
        super.unbind();
    }
}
