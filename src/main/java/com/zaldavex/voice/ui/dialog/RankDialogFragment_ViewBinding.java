/*
 * Binds RankDialogFragment's tv_title field from the inflated view, throwing if the id is missing.
 * unbind clears the field and may run only once.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RankDialogFragment_ViewBinding implements Unbinder {
  private RankDialogFragment target;

  public RankDialogFragment_ViewBinding(RankDialogFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RankDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null makes a second unbind fail the check above.
    this.target = null;

    target.tv_title = null;
  }
}
