/*
 * Binds RoomHintDialog's required hint field and attaches a debounced listener to the required
 * close view that calls the target's hide. unbind nulls the field, removes the listener, and
 * throws if it already ran.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RoomHintDialog_ViewBinding implements Unbinder {
  private RoomHintDialog target;

  /**
   * The close view is not a field of the target, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View viewClose;

  public RoomHintDialog_ViewBinding(RoomHintDialog target, View source) {
    this.target = target;

    View view;
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'hide'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hide();
      }
    });
  }

  @Override
  public void unbind() {
    RoomHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
