/*
 * Looks up the required ok view once, stores it in the target's ok field, and attaches a debounced
 * listener that calls onOK. unbind clears the field and the listener, and throws if called twice.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RankExplainDialog_ViewBinding implements Unbinder {
  private RankExplainDialog target;

  /**
   * Same view as target.ok, kept here so the listener can still be removed after that field is
   * nulled.
   */
  private View viewOk;

  public RankExplainDialog_ViewBinding(RankExplainDialog target, View source) {
    this.target = target;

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
  }

  @Override
  public void unbind() {
    RankExplainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
