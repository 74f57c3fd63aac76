/*
 * Attaches CuckooChangeUserRatioActivity's five input fields and five text views to its fields,
 * and sends clicks on the submit button to its onClick through a debouncing listener. unbind
 * clears the fields and the listener and may run only once.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class CuckooChangeUserRatioActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooChangeUserRatioActivity target;

  /**
   * The submit view is not stored on the activity, so this reference is the only way unbind can
   * remove its listener.
   */
  private View viewSubmit;

  public CuckooChangeUserRatioActivity_ViewBinding(final CuckooChangeUserRatioActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing view or one of the wrong type throws here, so the layout
    // must hold all ten views.
    target.et_video = Utils.findRequiredViewAsType(source, R.id.et_video, "field 'et_video'", EditText.class);
    target.et_gift = Utils.findRequiredViewAsType(source, R.id.et_gift, "field 'et_gift'", EditText.class);
    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
    target.et_short_video = Utils.findRequiredViewAsType(source, R.id.et_short_video, "field 'et_short_video'", EditText.class);
    target.et_img = Utils.findRequiredViewAsType(source, R.id.et_img, "field 'et_img'", EditText.class);
    target.tv_videoline_max = Utils.findRequiredViewAsType(source, R.id.tv_videoline_max, "field 'tv_videoline_max'", TextView.class);
    target.tv_gift_max = Utils.findRequiredViewAsType(source, R.id.tv_gift_max, "field 'tv_gift_max'", TextView.class);
    target.tv_chat_max = Utils.findRequiredViewAsType(source, R.id.tv_chat_max, "field 'tv_chat_max'", TextView.class);
    target.tv_video_max = Utils.findRequiredViewAsType(source, R.id.tv_video_max, "field 'tv_video_max'", TextView.class);
    target.tv_photo_max = Utils.findRequiredViewAsType(source, R.id.tv_photo_max, "field 'tv_photo_max'", TextView.class);
    // The submit view is looked up only for its click handler; its description names just the
    // method for the error message.
    view = Utils.findRequiredView(source, com.xiaohaitun.voice.R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener ignores a second click that arrives before it is re-enabled, so one
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooChangeUserRatioActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_video = null;
    target.et_gift = null;
    target.et_msg = null;
    target.et_short_video = null;
    target.et_img = null;
    target.tv_videoline_max = null;
    target.tv_gift_max = null;
    target.tv_chat_max = null;
    target.tv_video_max = null;
    target.tv_photo_max = null;

    // Removing the listener drops the view's reference to the activity before the base class
    // unbinds.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    super.unbind();
  }
}
