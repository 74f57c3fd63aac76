/*
 * Attaches debounced click listeners to the agree and unagree buttons of UserPolicyDialog; both
 * forward to its onClick, which tells them apart by id. No fields are injected, so unbind() only
 * checks that it has not already run, then detaches the two listeners and drops their views.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class UserPolicyDialog_ViewBinding implements Unbinder {
  private UserPolicyDialog target;

  private View agreeView;

  private View unagreeView;

  public UserPolicyDialog_ViewBinding(UserPolicyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.agree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unagree, "method 'onClick'");
    unagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserPolicyDialog target = this.target;
    // A second unbind() throws here instead of reaching the view fields that have already been set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    agreeView.setOnClickListener(null);
    agreeView = null;
    unagreeView.setOnClickListener(null);
    unagreeView = null;
  }
}
