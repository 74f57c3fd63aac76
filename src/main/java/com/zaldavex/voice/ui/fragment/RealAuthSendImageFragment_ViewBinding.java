/*
 * Binds the two preview ImageViews and routes taps on the submit button and both add-photo areas
 * to RealAuthSendImageFragment.onClick, which tells them apart by view id. The clicked views are
 * kept in fields so that unbind can detach their listeners. unbind also clears the image fields
 * and refuses to run twice.
 */
package com.zaldavex.voice.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RealAuthSendImageFragment_ViewBinding implements Unbinder {
  private RealAuthSendImageFragment target;

  private View viewGoAuth;

  private View viewAddIdCard1;

  private View viewAddIdCard2;

  public RealAuthSendImageFragment_ViewBinding(final RealAuthSendImageFragment target,
      View source) {
    this.target = target;

    View view;
    target.iv_id_card_1 = Utils.findRequiredViewAsType(source, R.id.iv_id_card_1, "field 'iv_id_card_1'", ImageView.class);
    target.iv_id_card_2 = Utils.findRequiredViewAsType(source, R.id.iv_id_card_2, "field 'iv_id_card_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_auth, "method 'onClick'");
    viewGoAuth = view;
    // DebouncingOnClickListener lets one click through and ignores others posted before it resets,
    // so a quick double tap on submit yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_id_card_1, "method 'onClick'");
    viewAddIdCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_id_card_2, "method 'onClick'");
    viewAddIdCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealAuthSendImageFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_id_card_1 = null;
    target.iv_id_card_2 = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    viewGoAuth.setOnClickListener(null);
    viewGoAuth = null;
    viewAddIdCard1.setOnClickListener(null);
    viewAddIdCard1 = null;
    viewAddIdCard2.setOnClickListener(null);
    viewAddIdCard2 = null;
  }
}
