/*
 * Connects the fragment's user-panel views and bottom bar to its fields and routes clicks on the
 * bt_cb button to the fragment's onClick. Every view is found in the inflated layout by id and
 * must exist; unbind clears the fields and detaches the click listener.
 */
package com.zaldavex.voice.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceRankListFragment_ViewBinding implements Unbinder {
  private VoiceRankListFragment target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View btCbView;

  public VoiceRankListFragment_ViewBinding(final VoiceRankListFragment target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.user_rank = Utils.findRequiredViewAsType(source, R.id.user_rank, "field 'user_rank'", TextView.class);
    target.bt_icon = Utils.findRequiredViewAsType(source, R.id.bt_icon, "field 'bt_icon'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_my_ticket = Utils.findRequiredViewAsType(source, R.id.tv_my_ticket, "field 'tv_my_ticket'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_cb, "method 'onClick'");
    btCbView = view;
    // The debouncing listener drops further clicks until the main thread has processed the first,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.user_rank = null;
    target.bt_icon = null;
    target.tv_name = null;
    target.tv_my_ticket = null;
    target.bottom = null;

    // Removing the listener stops the view holding the fragment through the anonymous listener
    // class.
    btCbView.setOnClickListener(null);
    btCbView = null;
  }
}
