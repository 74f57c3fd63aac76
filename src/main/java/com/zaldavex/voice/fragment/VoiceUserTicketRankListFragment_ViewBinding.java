/*
 * Connects the ranking fragment's bottom field and its clear button to the inflated layout, and
 * undoes that on unbind. The constructor looks up both required views and routes button clicks to
 * target.onClick. unbind clears the field and the listener, and may run only once.
 */
package com.zaldavex.voice.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class VoiceUserTicketRankListFragment_ViewBinding implements Unbinder {
  private VoiceUserTicketRankListFragment target;

  private View viewClearThisTicket;

  public VoiceUserTicketRankListFragment_ViewBinding(final VoiceUserTicketRankListFragment target,
      View source) {
    this.target = target;

    View view;
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_clear_this_ticket, "method 'onClick'");
    viewClearThisTicket = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so one burst opens at
    // most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceUserTicketRankListFragment target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom = null;

    viewClearThisTicket.setOnClickListener(null);
    viewClearThisTicket = null;
  }
}
