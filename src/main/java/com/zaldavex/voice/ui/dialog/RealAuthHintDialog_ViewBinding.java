/*
 * Attaches debounced click listeners to the required un_auth and go_auth views. Both call the
 * target's onClick with the tapped view, so it can tell them apart by id. No view is stored in the
 * target's fields, so unbind only removes the two listeners, after a check that throws if
 * unbinding already happened.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RealAuthHintDialog_ViewBinding implements Unbinder {
  private RealAuthHintDialog target;

  private View viewUnAuth;

  private View viewGoAuth;

  public RealAuthHintDialog_ViewBinding(RealAuthHintDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.un_auth, "method 'onClick'");
    viewUnAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view is reused for the second lookup, while each button's reference is kept in its
    // own field for unbind.
    view = Utils.findRequiredView(source, R.id.go_auth, "method 'onClick'");
    viewGoAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealAuthHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewUnAuth.setOnClickListener(null);
    viewUnAuth = null;
    viewGoAuth.setOnClickListener(null);
    viewGoAuth = null;
  }
}
