/*
 * Binds the widgets of a LiveReadyActivity layout onto the activity's fields and wires their
 * clicks, on top of what the base binding sets up. The constructor looks up each required view by
 * id, casts it to the field's widget type and assigns it to the target. Ten of these views also
 * get a debouncing click listener that forwards to target.onViewClicked, while the four
 * RelativeLayout rows are bound without listeners. unbind reverses this: it nulls the target's
 * fields, detaches the ten listeners and then lets the base class clean up, and it may run only
 * once per binding.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class LiveReadyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; once it is null the binding counts as cleared, and a second unbind
   * throws.
   */
  private LiveReadyActivity target;

  /**
   * The clickable views are kept as plain View references apart from the target's typed fields, so
   * unbind can still reach them to remove their listeners after the target's fields are nulled.
   */
  private View liveReadyShutDownView;

  private View changeCameraLayoutView;

  private View locationTextView;

  private View liveTitleView;

  private View startLiveBtnView;

  private View liveWechatCircleRadiobtnView;

  private View liveWechatRadiobtnView;

  private View liveQqCheckboxView;

  private View liveQqZoneCheckboxView;

  private View liveSinaCheckboxView;

  public LiveReadyActivity_ViewBinding(final LiveReadyActivity target, View source) {
    // The base binding runs first, with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method in that error. castView then throws if the view is not an
    // ImageView, so a changed id or widget type fails here at bind time.
    view = Utils.findRequiredView(source, R.id.live_ready_shut_down, "field 'liveReadyShutDown' and method 'onViewClicked'");
    target.liveReadyShutDown = Utils.castView(view, R.id.live_ready_shut_down, "field 'liveReadyShutDown'", ImageView.class);
    liveReadyShutDownView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same target.onViewClicked with the clicked view, so that
        // method has to tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_camera_layout, "field 'changeCameraLayout' and method 'onViewClicked'");
    target.changeCameraLayout = Utils.castView(view, R.id.change_camera_layout, "field 'changeCameraLayout'", LinearLayout.class);
    changeCameraLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_text, "field 'locationText' and method 'onViewClicked'");
    target.locationText = Utils.castView(view, R.id.location_text, "field 'locationText'", TextView.class);
    locationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title EditText is clickable as well, so taps on the text field also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.live_title, "field 'liveTitle' and method 'onViewClicked'");
    target.liveTitle = Utils.castView(view, R.id.live_title, "field 'liveTitle'", EditText.class);
    liveTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_live_btn, "field 'ivStartLiveBtn' and method 'onViewClicked'");
    target.ivStartLiveBtn = Utils.castView(view, R.id.start_live_btn, "field 'ivStartLiveBtn'", ImageView.class);
    startLiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to CheckBox. A CheckBox toggles its checked state before its click listener runs, so
    // onViewClicked already sees the new state for this box and the next three.
    view = Utils.findRequiredView(source, R.id.live_wechat_circle_radiobtn, "field 'liveWechatCircleRadiobtn' and method 'onViewClicked'");
    target.liveWechatCircleRadiobtn = Utils.castView(view, R.id.live_wechat_circle_radiobtn, "field 'liveWechatCircleRadiobtn'", CheckBox.class);
    liveWechatCircleRadiobtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_wechat_radiobtn, "field 'liveWechatRadiobtn' and method 'onViewClicked'");
    target.liveWechatRadiobtn = Utils.castView(view, R.id.live_wechat_radiobtn, "field 'liveWechatRadiobtn'", CheckBox.class);
    liveWechatRadiobtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_qq_checkbox, "field 'liveQqCheckbox' and method 'onViewClicked'");
    target.liveQqCheckbox = Utils.castView(view, R.id.live_qq_checkbox, "field 'liveQqCheckbox'", CheckBox.class);
    liveQqCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_qq_zone_checkbox, "field 'liveQqZoneCheckbox' and method 'onViewClicked'");
    target.liveQqZoneCheckbox = Utils.castView(view, R.id.live_qq_zone_checkbox, "field 'liveQqZoneCheckbox'", CheckBox.class);
    liveQqZoneCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_sina_checkbox, "field 'liveSinaCheckbox' and method 'onViewClicked'");
    target.liveSinaCheckbox = Utils.castView(view, R.id.live_sina_checkbox, "field 'liveSinaCheckbox'", CheckBox.class);
    liveSinaCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four row layouts use findRequiredViewAsType, which finds and casts in one step. No View
    // copy is kept because there is no listener to detach later.
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    target.rl_wechat_pyq = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pyq, "field 'rl_wechat_pyq'", RelativeLayout.class);
    target.rl_qq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    target.rl_qzone = Utils.findRequiredViewAsType(source, R.id.rl_qzone, "field 'rl_qzone'", RelativeLayout.class);
  }

  /**
   * Call once, after the constructor. Fields are cleared first, then listeners are removed, and
   * super.unbind runs last.
   */
  @Override
  public void unbind() {
    LiveReadyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so a repeated call fails at the check
    // above instead of nulling the fields twice.
    this.target = null;

    target.liveReadyShutDown = null;
    target.changeCameraLayout = null;
    target.locationText = null;
    target.liveTitle = null;
    target.ivStartLiveBtn = null;
    target.liveWechatCircleRadiobtn = null;
    target.liveWechatRadiobtn = null;
    target.liveQqCheckbox = null;
    target.liveQqZoneCheckbox = null;
    target.liveSinaCheckbox = null;
    target.rl_wechat = null;
    target.rl_wechat_pyq = null;
    target.rl_qq = null;
    target.rl_qzone = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener that holds the target,
    // so the views no longer keep the activity reachable.
    liveReadyShutDownView.setOnClickListener(null);
    liveReadyShutDownView = null;
    changeCameraLayoutView.setOnClickListener(null);
    changeCameraLayoutView = null;
    locationTextView.setOnClickListener(null);
    locationTextView = null;
    liveTitleView.setOnClickListener(null);
    liveTitleView = null;
    startLiveBtnView.setOnClickListener(null);
    startLiveBtnView = null;
    liveWechatCircleRadiobtnView.setOnClickListener(null);
    liveWechatCircleRadiobtnView = null;
    liveWechatRadiobtnView.setOnClickListener(null);
    liveWechatRadiobtnView = null;
    liveQqCheckboxView.setOnClickListener(null);
    liveQqCheckboxView = null;
    liveQqZoneCheckboxView.setOnClickListener(null);
    liveQqZoneCheckboxView = null;
    liveSinaCheckboxView.setOnClickListener(null);
    liveSinaCheckboxView = null;

    // The base class is unbound only after every field this subclass owns is cleared.
    super.unbind();
  }
}
