/*
 * Connects LiveRoomCenterView's annotated fields and its click handler to views in the inflated
 * layout, and clears them again in unbind. Each lookup names the field or method it serves, so a
 * missing id fails with a readable message instead of a later null.
 */
package com.zaldavex.voice.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.widget.mic.MicChildView;
import com.zaldavex.voice.widget.mic.MicParentView;

public class LiveRoomCenterView_ViewBinding implements Unbinder {
    private LiveRoomCenterView target;
    private View clickShareView;
    private View clickLoveListView;

    public LiveRoomCenterView_ViewBinding(final LiveRoomCenterView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id under source and casts it to the given class,
        // throwing if the view is absent.
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.vlive_room_id, "field 'tv_id'", TextView.class);
        target.heatTv = Utils.findRequiredViewAsType(source, R.id.voice_heat_tv, "field 'heatTv'", TextView.class);
        target.headDecorationIv = Utils.findRequiredViewAsType(source, R.id.head_decoration_iv, "field 'headDecorationIv'", ImageView.class);
        target.masterMcv = Utils.findRequiredViewAsType(source, R.id.roomer_mic_mcv, "field 'masterMcv'", MicChildView.class);
        target.view_mpv = Utils.findRequiredViewAsType(source, R.id.vlive_mpv, "field 'view_mpv'", MicParentView.class);
        view = Utils.findRequiredView(source, R.id.click_share, "method 'click'");
        clickShareView = view;
        // Both buttons call target.click with the tapped view. DebouncingOnClickListener drops
        // taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_love_list, "method 'click'");
        clickLoveListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LiveRoomCenterView target = this.target;
        // unbind may run once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_id = null;
        target.heatTv = null;
        target.headDecorationIv = null;
        target.masterMcv = null;
        target.view_mpv = null;

        // Removing the listeners stops the views from holding the view through the anonymous click
        // handlers.
        clickShareView.setOnClickListener(null);
        clickShareView = null;
        clickLoveListView.setOnClickListener(null);
        clickLoveListView = null;
    }
}
