/*
 * Binds the broadcast screen's views onto LiveBroadcastActivity fields and sends clicks on eight
 * of them to its single onClick(View), on top of what LiveRoomBaseActivity_ViewBinding binds. The
 * constructor looks up each view in source, stores the typed ones on the target and attaches a
 * debouncing listener to each clickable one, keeping that view in a private field. unbind undoes
 * this: it clears the target's fields, detaches and drops each listener, then lets the base class
 * clear its own bindings. unbind may run only once per instance.
 */
package com.zaldavex.live.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.live.liveroom.common.view.BeautySettingPannel;
import com.zaldavex.live.view.LiveStartLiveCountDownView;
import com.zaldavex.voice.R;

public class LiveBroadcastActivity_ViewBinding extends LiveRoomBaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LiveBroadcastActivity target;

  /**
   * Each private view field here keeps a clicked view so unbind can detach its listener, including
   * this_player_img, which has no field on the target.
   */
  private View viewLiveMessage;

  private View viewLiveShare;

  private View viewSend;

  private View viewPkButton;

  private View viewCameraSet;

  private View viewLiveLetter;

  private View viewLiveBeauty;

  private View viewPlayerImg;

  public LiveBroadcastActivity_ViewBinding(final LiveBroadcastActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string if the layout
    // lacks this id, and castView throws if the view is not an ImageView, so a layout change fails
    // here rather than later.
    view = Utils.findRequiredView(source, R.id.live_message, "field 'iv_live_message' and method 'onClick'");
    target.iv_live_message = Utils.castView(view, R.id.live_message, "field 'iv_live_message'", ImageView.class);
    viewLiveMessage = view;
    // DebouncingOnClickListener drops a tap that arrives before its posted re-enable runs, so a
    // quick double tap reaches onClick once; every listener passes the clicked view, which is the
    // only thing onClick gets to tell the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_share, "field 'liveShare' and method 'onClick'");
    target.liveShare = Utils.castView(view, R.id.live_share, "field 'liveShare'", ImageView.class);
    viewLiveShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener; the checkbox is only exposed as a field.
    target.inputCheckbox = Utils.findRequiredViewAsType(source, R.id.input_checkbox, "field 'inputCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pk_btn, "field 'img_pk_btn' and method 'onClick'");
    target.img_pk_btn = Utils.castView(view, R.id.img_pk_btn, "field 'img_pk_btn'", ImageView.class);
    viewPkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liveRootLayout = Utils.findRequiredViewAsType(source, R.id.live_root_layout, "field 'liveRootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.camera_set, "field 'iv_camera_set' and method 'onClick'");
    target.iv_camera_set = Utils.castView(view, R.id.camera_set, "field 'iv_camera_set'", ImageView.class);
    viewCameraSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_start_live_count = Utils.findRequiredViewAsType(source, R.id.view_start_live_count, "field 'view_start_live_count'", LiveStartLiveCountDownView.class);
    view = Utils.findRequiredView(source, R.id.live_letter, "field 'iv_live_letter' and method 'onClick'");
    target.iv_live_letter = Utils.castView(view, R.id.live_letter, "field 'iv_live_letter'", ImageView.class);
    viewLiveLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBeautyPannelView = Utils.findRequiredViewAsType(source, R.id.layoutFaceBeauty, "field 'mBeautyPannelView'", BeautySettingPannel.class);
    view = Utils.findRequiredView(source, R.id.live_beauty, "field 'iv_live_beauty' and method 'onClick'");
    target.iv_live_beauty = Utils.castView(view, R.id.live_beauty, "field 'iv_live_beauty'", ImageView.class);
    viewLiveBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click only: the target gets no field for this view, so viewPlayerImg is the
    // sole reference kept to unhook it.
    view = Utils.findRequiredView(source, R.id.this_player_img, "method 'onClick'");
    viewPlayerImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveBroadcastActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw here instead of touching
    // already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops the activity from holding the view tree after unbinding.
    target.iv_live_message = null;
    target.liveShare = null;
    target.inputCheckbox = null;
    target.ivSend = null;
    target.img_pk_btn = null;
    target.liveRootLayout = null;
    target.iv_camera_set = null;
    target.view_start_live_count = null;
    target.iv_live_letter = null;
    target.mBeautyPannelView = null;
    target.iv_live_beauty = null;

    // Removing each listener breaks the link from the view back to the target that each anonymous
    // listener holds through the captured target.
    viewLiveMessage.setOnClickListener(null);
    viewLiveMessage = null;
    viewLiveShare.setOnClickListener(null);
    viewLiveShare = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewPkButton.setOnClickListener(null);
    viewPkButton = null;
    viewCameraSet.setOnClickListener(null);
    viewCameraSet = null;
    viewLiveLetter.setOnClickListener(null);
    viewLiveLetter = null;
    viewLiveBeauty.setOnClickListener(null);
    viewLiveBeauty = null;
    viewPlayerImg.setOnClickListener(null);
    viewPlayerImg = null;

    super.unbind();
  }
}
