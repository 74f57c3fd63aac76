/*
 * Binds the end-of-video evaluation screen to its layout. The constructor finds the tag flow
 * layout and the submit view in the source view and stores the layout in the activity. It routes
 * submit clicks to the activity's onClick through a debouncing listener. unbind undoes this once
 * and throws on any second call.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CuckooVideoEndEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a null value here means the bindings are already released.
   */
  private CuckooVideoEndEvaluateActivity target;

  private View submitView;

  public CuckooVideoEndEvaluateActivity_ViewBinding(CuckooVideoEndEvaluateActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.id_flow_layout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flow_layout'", TagFlowLayout.class);

    submitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooVideoEndEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_flow_layout = null;

    // The listener is removed before the reference is dropped, so the view can no longer call into
    // the released activity.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
