/*
 * Connects LiveRoomHeaderView's four view fields and its single onClick handler to views in the
 * inflated layout, and undoes that in unbind. Six ids get a debounced listener that calls
 * target.onClick with the tapped view; header_icon and header_follow also fill fields from those
 * same views. A missing id fails at construction with a message naming the field or method it was
 * needed for.
 */
package com.zaldavex.voice.ui.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveRoomHeaderView_ViewBinding implements Unbinder {
    private LiveRoomHeaderView target;
    private View headerIconView;
    private View headerFollowView;
    private View closeView;
    private View backView;
    private View userCountView;
    private View vliveHeaderView;

    public LiveRoomHeaderView_ViewBinding(final LiveRoomHeaderView target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener. castView then checks that the
        // view is a CircleImageView before it is assigned.
        view = Utils.findRequiredView(source, R.id.header_icon, "field 'header_icon' and method 'onClick'");
        target.header_icon = Utils.castView(view, R.id.header_icon, "field 'header_icon'", CircleImageView.class);
        headerIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // name and count are assigned as fields only, with no click listener.
        target.name = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'name'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.vlive_usercount, "field 'count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_follow, "field 'header_follow' and method 'onClick'");
        target.header_follow = Utils.castView(view, R.id.header_follow, "field 'header_follow'", TextView.class);
        headerFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The close, back, user-count and header views receive click listeners only, with no
        // field. The views are kept so unbind can detach them.
        view = Utils.findRequiredView(source, R.id.vlive_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.vlive_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_usercount, "method 'onClick'");
        userCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.vlive_header, "method 'onClick'");
        vliveHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LiveRoomHeaderView target = this.target;
        // unbind may run once: a second call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the view's references to the layout's child views.
        target.header_icon = null;
        target.name = null;
        target.count = null;
        target.header_follow = null;

        // All six listeners are removed and the stored views released, so none of them keeps the
        // header view reachable through its handler.
        headerIconView.setOnClickListener(null);
        headerIconView = null;
        headerFollowView.setOnClickListener(null);
        headerFollowView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        backView.setOnClickListener(null);
        backView = null;
        userCountView.setOnClickListener(null);
        userCountView = null;
        vliveHeaderView.setOnClickListener(null);
        vliveHeaderView = null;
    }
}
