/*
 * Connects RoomPassInputDialog's edit field, OK button and six indicator TextViews to a layout
 * root. OK taps are forwarded to onOK through a debounced listener. unbind() clears the three
 * fields and the listener, and it throws if called twice.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RoomPassInputDialog_ViewBinding implements Unbinder {
  private RoomPassInputDialog target;

  /**
   * Held so that unbind() can remove the OK listener.
   */
  private View viewOk;

  public RoomPassInputDialog_ViewBinding(final RoomPassInputDialog target, View source) {
    this.target = target;

    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onOK'");
    target.ok = view;
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOK();
      }
    });
    // arrayFilteringNull would drop null entries, but each findRequiredViewAsType throws when its
    // id is missing. The array therefore always holds six views, in input_1 to input_6 order.
    target.views = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.input_1, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.input_2, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.input_3, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.input_4, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.input_5, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.input_6, "field 'views'", TextView.class));
  }

  @Override
  public void unbind() {
    RoomPassInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.ok = null;
    target.views = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
