/*
 * Butter Knife binding for ClearRankDialog. It routes clicks on the cancel, reset-this-user and
 * reset-all views to the dialog's single onClick(View), which switches on the view id. Each
 * listener is a DebouncingOnClickListener, which ignores further clicks until the current one has
 * been handled and the main loop has moved on, so a fast double tap does not fire twice. The views
 * are kept in fields so that unbind() can detach their listeners and drop the references.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class ClearRankDialog_ViewBinding implements Unbinder {
  private ClearRankDialog target;

  private View clearThisUserTicketView;

  private View clearAllUserTicketView;

  private View clickCancelView;

  public ClearRankDialog_ViewBinding(final ClearRankDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clear_this_user_ticket, "method 'onClick'");
    clearThisUserTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all_user_ticket, "method 'onClick'");
    clearAllUserTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_cancel, "method 'onClick'");
    clickCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() hit the guard above.
    target = null;

    clearThisUserTicketView.setOnClickListener(null);
    clearThisUserTicketView = null;
    clearAllUserTicketView.setOnClickListener(null);
    clearAllUserTicketView = null;
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
  }
}
