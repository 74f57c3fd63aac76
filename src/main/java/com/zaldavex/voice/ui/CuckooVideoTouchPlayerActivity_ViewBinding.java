/*
 * Puts the vertical view pager from the source view into the player activity's field. On unbind it
 * clears that field before the base class releases its own bindings.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class CuckooVideoTouchPlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooVideoTouchPlayerActivity target;

  public CuckooVideoTouchPlayerActivity_ViewBinding(CuckooVideoTouchPlayerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.vertical_view_page = Utils.findRequiredViewAsType(source, R.id.vertical_view_page, "field 'vertical_view_page'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    CuckooVideoTouchPlayerActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vertical_view_page = null;

    super.unbind();
  }
}
