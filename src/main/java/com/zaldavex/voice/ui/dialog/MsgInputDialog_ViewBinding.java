/*
 * Binds MsgInputDialog's msg_ed field and routes debounced clicks on msg_send to the target's
 * onClick, passing the clicked view so onClick can switch on its id. unbind nulls the field,
 * removes the listener, and throws if called twice.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class MsgInputDialog_ViewBinding implements Unbinder {
  private MsgInputDialog target;

  /**
   * Held so unbind can remove the listener from the send button, which has no field in the target.
   */
  private View viewMsgSend;

  public MsgInputDialog_ViewBinding(MsgInputDialog target, View source) {
    this.target = target;

    View view;
    target.msg_ed = Utils.findRequiredViewAsType(source, R.id.msg_ed, "field 'msg_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.msg_send, "method 'onClick'");
    viewMsgSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MsgInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_ed = null;

    viewMsgSend.setOnClickListener(null);
    viewMsgSend = null;
  }
}
