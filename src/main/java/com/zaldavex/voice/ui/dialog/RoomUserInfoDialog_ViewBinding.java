/*
 * Connects RoomUserInfoDialog to its inflated layout. The constructor looks up each required view
 * by id, stores fifteen of them in the dialog's fields, and registers nine click targets that all
 * call onC through debouncing listeners. Five of those targets have no field and are kept only
 * here. unbind may run once; it nulls the dialog's fields and detaches every listener, so the
 * dialog must not touch those views afterwards.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RoomUserInfoDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private RoomUserInfoDialog target;

    /**
     * Click targets kept so unbind can remove their listeners; the dialog itself holds no
     * reference to the report, message, at, gift and home page views.
     */
    private View infoXmView;
    private View iconView;
    private View followView;
    private View setView;
    private View homePageView;
    private View msgView;
    private View reportView;
    private View giftView;
    private View atView;

    public RoomUserInfoDialog_ViewBinding(RoomUserInfoDialog target, View source) {
        this.target = target;

        // Reused for every lookup; each click target is saved in its own field before the variable
        // moves on.
        View view;
        // info_xm is both a field and a click target, so it is found once, type-checked by
        // castView and then given a listener.
        view = Utils.findRequiredView(source, R.id.info_xm, "field 'info_xm' and method 'onC'");
        target.info_xm = Utils.castView(view, R.id.info_xm, "field 'info_xm'", TextView.class);
        infoXmView = view;
        // The debouncing listener drops a tap that follows another too quickly, so a double tap
        // does not run onC twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onC(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_icon, "field 'icon' and method 'onC'");
        target.icon = Utils.castView(view, R.id.info_icon, "field 'icon'", ImageView.class);
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onC(v);
            }
        });
        // Views that are shown but not clickable are only looked up and type-checked.
        target.name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'name'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.info_level, "field 'level'", TextView.class);
        target.top = Utils.findRequiredViewAsType(source, R.id.info_top, "field 'top'", TextView.class);
        target.fans = Utils.findRequiredViewAsType(source, R.id.info_fans, "field 'fans'", TextView.class);
        target.center = Utils.findRequiredViewAsType(source, R.id.info_center, "field 'center'", TextView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.info_bottom, "field 'bottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_follow, "field 'follow' and method 'onC'");
        target.follow = Utils.castView(view, R.id.info_follow, "field 'follow'", TextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onC(v);
            }
        });
        // sex and split are declared as plain View, so no cast is needed.
        target.sex = Utils.findRequiredView(source, R.id.sex, "field 'sex'");
        view = Utils.findRequiredView(source, R.id.info_set, "field 'set' and method 'onC'");
        // set is a plain View field, so the found view is assigned without castView.
        target.set = view;
        setView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onC(v);
            }
        });
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.split = Utils.findRequiredView(source, R.id.split, "field 'split'");
        target.nobleIv = Utils.findRequiredViewAsType(source, R.id.noble_img_iv, "field 'nobleIv'", ImageView.class);
        // The remaining targets only have handlers; onC tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onC'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onC(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_msg, "method 'onC'");
        msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onC(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_at, "method 'onC'");
        atView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onC(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_gift, "method 'onC'");
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onC(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_home_page, "method 'onC'");
        homePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onC(v);
            }
        });
    }

    @Override
    public void unbind() {
        RoomUserInfoDialog target = this.target;
        // Same guard against a second unbind as in the other bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the dialog's fields so its code sees null instead of released views.
        target.info_xm = null;
        target.icon = null;
        target.name = null;
        target.level = null;
        target.top = null;
        target.fans = null;
        target.center = null;
        target.bottom = null;
        target.follow = null;
        target.sex = null;
        target.set = null;
        target.ll_bottom = null;
        target.rl_bottom = null;
        target.split = null;
        target.nobleIv = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the dialog.
        infoXmView.setOnClickListener(null);
        infoXmView = null;
        iconView.setOnClickListener(null);
        iconView = null;
        followView.setOnClickListener(null);
        followView = null;
        setView.setOnClickListener(null);
        setView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        atView.setOnClickListener(null);
        atView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        homePageView.setOnClickListener(null);
        homePageView = null;
    }
}
