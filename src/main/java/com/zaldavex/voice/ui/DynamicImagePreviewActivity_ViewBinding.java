/*
 * Adds a debounced back-button click to the preview screen's base binding and forwards it to the
 * activity's onClick. unbind releases this view and then calls the parent, in that order.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class DynamicImagePreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DynamicImagePreviewActivity target;

  private View backView;

  public DynamicImagePreviewActivity_ViewBinding(final DynamicImagePreviewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // The check reads the field directly, and the field is nulled at once, so a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;

    // The parent unbind runs only after this class's own listener has been removed.
    super.unbind();
  }
}
