/*
 * Connects LiveAudienceActivity's fields and click handling to the views of its layout, after the
 * base binding has done the shared views. Each clickable view is looked up by id, cast into the
 * activity field, kept in a field here and given a listener that forwards to onViewClicked. unbind
 * reverses this: it clears the activity fields, detaches every listener, then lets the base class
 * clear its part. A second unbind throws.
 */
package com.zaldavex.live.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.live.heart.HeartLayout;
import com.zaldavex.voice.R;

public class LiveAudienceActivity_ViewBinding extends LiveRoomBaseActivity_ViewBinding {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private LiveAudienceActivity target;

  /**
   * Views kept only so unbind can remove the listeners attached to them.
   */
  private View liveMessageView;
  private View liveShareView;
  private View liveGiftView;
  private View ivSendView;
  private View liveHeartView;
  private View liveLetterView;
  /**
   * rl_user_top gets a listener but has no matching field on the activity.
   */
  private View userTopView;

  public LiveAudienceActivity_ViewBinding(LiveAudienceActivity target, View source) {
    // The base binding runs first so the shared room views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names both
    // the field and the handler.
    view = Utils.findRequiredView(source, R.id.live_message, "field 'liveMessage' and method 'onViewClicked'");
    target.liveMessage = Utils.castView(view, R.id.live_message, "field 'liveMessage'", ImageView.class);
    liveMessageView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another before
    // forwarding it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_share, "field 'liveShare' and method 'onViewClicked'");
    target.liveShare = Utils.castView(view, R.id.live_share, "field 'liveShare'", ImageView.class);
    liveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_gift, "field 'liveGift' and method 'onViewClicked'");
    target.liveGift = Utils.castView(view, R.id.live_gift, "field 'liveGift'", ImageView.class);
    liveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox and root layout are bound as fields only, with no listener.
    target.inputCheckbox = Utils.findRequiredViewAsType(source, R.id.input_checkbox, "field 'inputCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveRootLayout = Utils.findRequiredViewAsType(source, R.id.live_root_layout, "field 'liveRootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_heart, "field 'liveHeart' and method 'onViewClicked'");
    target.liveHeart = Utils.castView(view, R.id.live_heart, "field 'liveHeart'", ImageView.class);
    liveHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    view = Utils.findRequiredView(source, R.id.live_letter, "field 'liveLetter' and method 'onViewClicked'");
    target.liveLetter = Utils.castView(view, R.id.live_letter, "field 'liveLetter'", ImageView.class);
    liveLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
    // Bound for its click only, and onViewClicked has no case for this id.
    view = Utils.findRequiredView(source, R.id.rl_user_top, "method 'onViewClicked'");
    userTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveAudienceActivity target = this.target;
    // Guards against clearing twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveMessage = null;
    target.liveShare = null;
    target.liveGift = null;
    target.inputCheckbox = null;
    target.ivSend = null;
    target.liveRootLayout = null;
    target.liveHeart = null;
    target.heartLayout = null;
    target.liveLetter = null;
    target.iv_thumb = null;

    // Listeners are removed so the views stop referring to the activity.
    liveMessageView.setOnClickListener(null);
    liveMessageView = null;
    liveShareView.setOnClickListener(null);
    liveShareView = null;
    liveGiftView.setOnClickListener(null);
    liveGiftView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    liveHeartView.setOnClickListener(null);
    liveHeartView = null;
    liveLetterView.setOnClickListener(null);
    liveLetterView = null;
    userTopView.setOnClickListener(null);
    userTopView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
