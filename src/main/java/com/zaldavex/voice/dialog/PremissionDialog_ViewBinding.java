/*
 * Finds the title text view and the open-settings button in the dialog's layout and routes button
 * clicks to PremissionDialog.onClick. Clicks pass through a DebouncingOnClickListener, which
 * filters out rapid repeat clicks. The button is kept in openPermissionView so unbind can remove
 * its listener.
 */
package com.zaldavex.voice.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class PremissionDialog_ViewBinding implements Unbinder {
  private PremissionDialog target;

  private View openPermissionView;

  public PremissionDialog_ViewBinding(final PremissionDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.premission_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_open_premission_tv, "method 'onClick'");
    openPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PremissionDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    // Removing the listener drops the anonymous listener's reference to the dialog held through
    // target.
    openPermissionView.setOnClickListener(null);
    openPermissionView = null;
  }
}
