/*
 * Points SendRoomToHomeFragment's list field at the RecyclerView with id lv and its ed_info field
 * at the EditText with id ed_info in the given root view, and sets both back to null on unbind. A
 * lookup fails if the view is missing or of another type. A second unbind throws
 * IllegalStateException.
 */
package com.zaldavex.voice.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class SendRoomToHomeFragment_ViewBinding implements Unbinder {
  private SendRoomToHomeFragment target;

  public SendRoomToHomeFragment_ViewBinding(SendRoomToHomeFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.lv, "field 'list'", RecyclerView.class);
    target.ed_info = Utils.findRequiredViewAsType(source, R.id.ed_info, "field 'ed_info'", EditText.class);
  }

  @Override
  public void unbind() {
    SendRoomToHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.ed_info = null;
  }
}
