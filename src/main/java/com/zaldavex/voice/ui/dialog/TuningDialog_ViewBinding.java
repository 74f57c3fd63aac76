/*
 * Attaches TuningDialog's recy and off fields to the given root and routes debounced clicks on off
 * to onC. unbind clears both fields and the listener, and it throws if called twice.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class TuningDialog_ViewBinding implements Unbinder {
  private TuningDialog target;

  private View offView;

  public TuningDialog_ViewBinding(final TuningDialog target, View source) {
    this.target = target;

    View view;
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    // off is both a field and the click target, so one required lookup serves both.
    view = Utils.findRequiredView(source, R.id.off, "field 'off' and method 'onC'");
    target.off = view;
    offView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onC();
      }
    });
  }

  @Override
  public void unbind() {
    TuningDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.off = null;

    // Detaching the listener stops the view from holding the dialog after unbind.
    offView.setOnClickListener(null);
    offView = null;
  }
}
