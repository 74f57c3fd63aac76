/*
 * Binds the rank screen's view pager and tab layout into the activity's fields, and sends clicks
 * on the right view and the back view to the activity's single onClick. The parent binding runs
 * first in the constructor and last in unbind, so this class always releases its own views before
 * the parent releases its views. The target field doubles as a once-only flag for unbind.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class CuckooVoiceRankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooVoiceRankActivity target;

  private View rightView;

  private View leftBackView;

  public CuckooVoiceRankActivity_ViewBinding(final CuckooVoiceRankActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so a
    // layout mismatch fails at bind time instead of leaving a null field.
    target.vp = Utils.findRequiredViewAsType(source, R.id.roll_view_viewpage1, "field 'vp'", QMUIViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab'", TabLayout.class);
    rightView = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    // Both listeners call the same onClick, which must tell the views apart by view id.
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back button id comes from the com.xiaohaitun.voice resource class
    leftBackView = Utils.findRequiredView(source, com.xiaohaitun.voice.R.id.left_back_iv, "method 'onClick'");
    leftBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooVoiceRankActivity target = this.target;
    // target is nulled before clearing, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tab = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;

    super.unbind();
  }
}
