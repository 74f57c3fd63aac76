/*
 * Binds the top spacer view of CuckooOrderActivity and sends taps on the back arrow to its onClick
 * through a debouncing listener that collapses rapid repeat taps. unbind clears the field and the
 * listener, and throws if it is called twice.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class CuckooOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooOrderActivity target;

  private View backView;

  public CuckooOrderActivity_ViewBinding(final CuckooOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Bound without a cast, because the activity only needs it as a plain View to resize.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
