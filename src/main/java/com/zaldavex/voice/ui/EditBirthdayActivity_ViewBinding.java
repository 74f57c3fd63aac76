/*
 * Binds an EditBirthdayActivity's sign label and date picker from the inflated layout into its
 * fields, throwing if either id is missing. unbind sets both fields back to null.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class EditBirthdayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditBirthdayActivity target;

  public EditBirthdayActivity_ViewBinding(EditBirthdayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.data_picker, "field 'datePicker'", DatePicker.class);
  }

  @Override
  public void unbind() {
    EditBirthdayActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConstellation = null;
    target.datePicker = null;

    super.unbind();
  }
}
