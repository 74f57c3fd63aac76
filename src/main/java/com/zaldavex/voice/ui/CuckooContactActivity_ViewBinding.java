/*
 * Attaches CuckooContactActivity's search box, pager, tab strip and top bar to its fields, and
 * clears them on unbind. It adds no click handlers; the activity wires its own top-bar buttons.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class CuckooContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooContactActivity target;

  public CuckooContactActivity_ViewBinding(CuckooContactActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_key_word = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'et_key_word'", EditText.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TabLayout.class);
    // The top bar is bound here too, so it is already set when initListeners adds buttons to it.
    target.qmuiTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'qmuiTopBar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    CuckooContactActivity target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be released with the activity.
    target.et_key_word = null;
    target.vp = null;
    target.tab1 = null;
    target.qmuiTopBar = null;

    super.unbind();
  }
}
