/*
 * Binds the five check boxes in CuckooLiveShareDialogFragment's layout to the fragment's fields
 * and sends their clicks to its onViewClicked method. The constructor resolves each view by id,
 * assigns it to the fragment, keeps its own reference and attaches a debouncing listener. unbind()
 * reverses this once: it clears the fragment fields, detaches each listener and drops the
 * references. It throws if called again.
 */
package com.zaldavex.live.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class CuckooLiveShareDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses a null here to detect that it already
     * ran.
     */
    private CuckooLiveShareDialogFragment target;

    /**
     * Kept so the listeners can still be removed after the fragment's fields have been set to
     * null.
     */
    private View wechatCircleView;
    private View wechatView;
    private View qqView;
    private View qqZoneView;
    private View sinaView;

    public CuckooLiveShareDialogFragment_ViewBinding(final CuckooLiveShareDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description strings appear only in error messages. A missing id throws
        // IllegalStateException naming the field and method, and a view that is not a CheckBox
        // fails in castView.
        view = Utils.findRequiredView(source, R.id.live_wechat_circle_radiobtn, "field 'liveWechatCircleRadiobtn' and method 'onViewClicked'");
        target.liveWechatCircleRadiobtn = Utils.castView(view, R.id.live_wechat_circle_radiobtn, "field 'liveWechatCircleRadiobtn'", CheckBox.class);
        wechatCircleView = view;
        // ButterKnife's debouncing listener ignores further clicks on any such listener until the
        // re-enable task posted by the last accepted click runs on the main thread.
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
        CuckooLiveShareDialogFragment target = this.target;
        // Reading and nulling target before clearing anything means a repeated unbind() throws at
        // once rather than acting on released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveWechatCircleRadiobtn = null;
        target.liveWechatRadiobtn = null;
        target.liveQqCheckbox = null;
        target.liveQqZoneCheckbox = null;
        target.liveSinaCheckbox = null;

        // Each view's listener captures the fragment, so clearing it keeps a view that outlives
        // the fragment from holding the fragment in memory.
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
