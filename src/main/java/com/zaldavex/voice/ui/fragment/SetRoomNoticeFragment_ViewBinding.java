/*
 * Points SetRoomNoticeFragment's ed field at the EditText with id ed in the given root view, and
 * sets it back to null on unbind. A missing or mistyped view fails the lookup, and calling unbind
 * twice throws IllegalStateException.
 */
package com.zaldavex.voice.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class SetRoomNoticeFragment_ViewBinding implements Unbinder {
  private SetRoomNoticeFragment target;

  public SetRoomNoticeFragment_ViewBinding(SetRoomNoticeFragment target, View source) {
    this.target = target;

    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
  }

  @Override
  public void unbind() {
    SetRoomNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
  }
}
