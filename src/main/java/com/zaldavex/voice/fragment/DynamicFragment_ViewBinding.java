/*
 * Connects a dynamic-content fragment to its layout by storing the tab segment widget on it;
 * unbind clears that field.
 */
package com.zaldavex.voice.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // The view id and the field name differ, so the layout's qmui_tab_segment view fills
    // dynamicTablayout.
    target.dynamicTablayout = Utils.findRequiredViewAsType(source, R.id.qmui_tab_segment, "field 'dynamicTablayout'", QMUITabSegment.class);
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicTablayout = null;
  }
}
