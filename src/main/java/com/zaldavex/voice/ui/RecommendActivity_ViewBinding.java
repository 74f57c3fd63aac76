/*
 * Attaches a debounced click listener to the btn_jump view that forwards to
 * RecommendActivity.onClick, and detaches it on unbind.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class RecommendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecommendActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View btnJumpView;

  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_jump, "method 'onClick'");
    btnJumpView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    btnJumpView.setOnClickListener(null);
    btnJumpView = null;

    super.unbind();
  }
}
