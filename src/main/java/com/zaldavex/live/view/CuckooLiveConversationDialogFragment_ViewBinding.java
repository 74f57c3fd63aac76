/*
 * Connects the five check boxes in CuckooLiveConversationDialogFragment's layout to the fragment's
 * fields and routes their clicks to its onViewClicked method. The constructor looks up each view,
 * stores it both in the fragment field and in a private field here, and attaches a debouncing
 * click listener. unbind() later clears the fragment fields, detaches the listeners and drops
 * every reference. It may run only once.
 */
package com.zaldavex.live.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class CuckooLiveConversationDialogFragment_ViewBinding implements Unbinder {
    /**
     * unbind() sets this to null, and a null value marks the bindings as already cleared.
     */
    private CuckooLiveConversationDialogFragment target;

    /**
     * These are held apart from the fragment's fields so unbind() can still reach each view to
     * remove its listener after those fields are nulled.
     */
    private View wechatCircleView;
    private View wechatView;
    private View qqView;
    private View qqZoneView;
    private View sinaView;

    public CuckooLiveConversationDialogFragment_ViewBinding(final CuckooLiveConversationDialogFragment target, View source) {
        this.target = target;

        View view;
        // If the id is absent from source, findRequiredView throws IllegalStateException naming
        // this field and method. castView fails if the view is not a CheckBox, so a layout
        // mismatch shows up at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.live_wechat_circle_radiobtn, "field 'liveWechatCircleRadiobtn' and method 'onViewClicked'");
        target.liveWechatCircleRadiobtn = Utils.castView(view, R.id.live_wechat_circle_radiobtn, "field 'liveWechatCircleRadiobtn'", CheckBox.class);
        wechatCircleView = view;
        // ButterKnife's debouncing listener ignores further clicks until the re-enable task posted
        // by the last accepted click has run on the main thread, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_wechat_radiobtn, "field 'liveWechatRadiobtn' and method 'onViewClicked'");
        target.liveWechatRadiobtn = Utils.castView(view, R.id.live_wechat_radiobtn, "field 'liveWechatRadiobtn'", CheckBox.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_qq_checkbox, "field 'liveQqCheckbox' and method 'onViewClicked'");
        target.liveQqCheckbox = Utils.castView(view, R.id.live_qq_checkbox, "field 'liveQqCheckbox'", CheckBox.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_qq_zone_checkbox, "field 'liveQqZoneCheckbox' and method 'onViewClicked'");
        target.liveQqZoneCheckbox = Utils.castView(view, R.id.live_qq_zone_checkbox, "field 'liveQqZoneCheckbox'", CheckBox.class);
        qqZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_sina_checkbox, "field 'liveSinaCheckbox' and method 'onViewClicked'");
        target.liveSinaCheckbox = Utils.castView(view, R.id.live_sina_checkbox, "field 'liveSinaCheckbox'", CheckBox.class);
        sinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CuckooLiveConversationDialogFragment target = this.target;
        // Checking and clearing target before anything else makes a second unbind() throw instead
        // of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveWechatCircleRadiobtn = null;
        target.liveWechatRadiobtn = null;
        target.liveQqCheckbox = null;
        target.liveQqZoneCheckbox = null;
        target.liveSinaCheckbox = null;

        // Each anonymous listener captures the fragment, so removing it stops a view that outlives
        // the fragment from keeping the fragment in memory.
        wechatCircleView.setOnClickListener(null);
        wechatCircleView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qqZoneView.setOnClickListener(null);
        qqZoneView = null;
        sinaView.setOnClickListener(null);
        sinaView = null;
    }
}
