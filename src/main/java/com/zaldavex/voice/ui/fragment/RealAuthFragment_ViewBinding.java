/*
 * Connects the three views of RealAuthFragment's layout to its fields by id and clears them again
 * on unbind. findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.zaldavex.voice.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RealAuthFragment_ViewBinding implements Unbinder {
  private RealAuthFragment target;

  public RealAuthFragment_ViewBinding(RealAuthFragment target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'name'", EditText.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'id'", EditText.class);
    target.go_auth = Utils.findRequiredViewAsType(source, R.id.go_auth, "field 'go_auth'", TextView.class);
  }

  @Override
  public void unbind() {
    RealAuthFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.id = null;
    target.go_auth = null;
  }
}
