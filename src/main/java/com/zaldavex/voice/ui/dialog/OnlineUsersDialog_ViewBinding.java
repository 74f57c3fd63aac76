package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

/**
 * Binds fields only, with no click listeners, so unbind just clears the two references. A layout
 * missing either view makes construction fail.
 */
public class OnlineUsersDialog_ViewBinding implements Unbinder {
  private OnlineUsersDialog target;

  public OnlineUsersDialog_ViewBinding(OnlineUsersDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineUsersDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recy = null;
  }
}
