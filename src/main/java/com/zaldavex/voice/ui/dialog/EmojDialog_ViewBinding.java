/*
 * Butter Knife binding for EmojDialog. It assigns the pager and the dot container from the
 * inflated view, fails if either id is missing or has another type, clears both fields on the
 * first unbind(), and throws on a second unbind().
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class EmojDialog_ViewBinding implements Unbinder {
  private EmojDialog target;

  public EmojDialog_ViewBinding(EmojDialog target, View source) {
    this.target = target;

    target.vpg_content = Utils.findRequiredViewAsType(source, R.id.vpg_content, "field 'vpg_content'", QMUIViewPager.class);
    target.llpoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llpoint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EmojDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpg_content = null;
    target.llpoint = null;
  }
}
