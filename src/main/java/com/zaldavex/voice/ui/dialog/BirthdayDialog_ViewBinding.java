/*
 * Butter Knife binding for BirthdayDialog. The constructor looks up the close icon, the date
 * picker and the OK button in the inflated view and assigns them to the dialog's fields, and it
 * fails if any id is missing or has another type. unbind() clears those fields the first time it
 * is called.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class BirthdayDialog_ViewBinding implements Unbinder {
  private BirthdayDialog target;

  public BirthdayDialog_ViewBinding(BirthdayDialog target, View source) {
    this.target = target;

    target.im_close = Utils.findRequiredViewAsType(source, R.id.im_close, "field 'im_close'", ImageView.class);
    target.data_picker = Utils.findRequiredViewAsType(source, R.id.data_picker, "field 'data_picker'", DatePicker.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    BirthdayDialog target = this.target;
    // A second unbind() throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_close = null;
    target.data_picker = null;
    target.ok = null;
  }
}
