/*
 * Binds WaitUpMicDialog's list, title and action button into its fields, and sends button taps
 * through a debounced listener straight to target.up() rather than to a shared onClick. unbind()
 * may run only once; it clears the three fields and the button's listener.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class WaitUpMicDialog_ViewBinding implements Unbinder {
  private WaitUpMicDialog target;

  private View upView;

  public WaitUpMicDialog_ViewBinding(WaitUpMicDialog target, View source) {
    this.target = target;

    View view;
    // Only the button needs a click listener, so the list and title are fetched as typed views
    // without keeping the raw view.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up, "field 'up' and method 'up'");
    target.up = Utils.castView(view, R.id.up, "field 'up'", TextView.class);
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.up();
      }
    });
  }

  @Override
  public void unbind() {
    WaitUpMicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.title = null;
    target.up = null;

    upView.setOnClickListener(null);
    upView = null;
  }
}
