/*
 * Connects the ranking activity to its layout. The pager and tab layout go into the activity's
 * fields. The back and right views both forward clicks to the activity's single onClick, which
 * tells them apart by view id. unbind nulls the target first, so a second call throws.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class CuckooVoice7DaysOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooVoice7DaysOrderActivity target;

  /**
   * Kept so unbind can detach its click listener; rightView serves the same purpose for the
   * explanation button.
   */
  private View backView;

  private View rightView;

  public CuckooVoice7DaysOrderActivity_ViewBinding(CuckooVoice7DaysOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.roll_view_viewpage, "field 'vp'", QMUIViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);

    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    rightView = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooVoice7DaysOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tab = null;

    // Listeners are cleared before the view references are dropped, so neither button can still
    // reach the released activity.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
