/*
 * Finds the view pager and tab layout in the inflated layout by id and assigns them to the
 * fragment, failing if either is missing; unbind clears both fields.
 */
package com.zaldavex.voice.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class VoiceRankAllFragment_ViewBinding implements Unbinder {
  private VoiceRankAllFragment target;

  public VoiceRankAllFragment_ViewBinding(VoiceRankAllFragment target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.roll_view_viewpage, "field 'vp'", QMUIViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    VoiceRankAllFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tab = null;
  }
}
