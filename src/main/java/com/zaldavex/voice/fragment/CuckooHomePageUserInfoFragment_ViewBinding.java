/*
 * Routes clicks on list_bar_gift_pair_tv in source to the fragment's onClick through a debouncing
 * listener. No fragment fields are bound, so unbind only detaches that listener and drops the
 * view.
 */
package com.zaldavex.voice.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class CuckooHomePageUserInfoFragment_ViewBinding implements Unbinder {
  private CuckooHomePageUserInfoFragment target;

  private View pairTvView;

  public CuckooHomePageUserInfoFragment_ViewBinding(final CuckooHomePageUserInfoFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_bar_gift_pair_tv, "method 'onClick'");
    pairTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind target is null, so a second call throws before touching pairTvView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    pairTvView.setOnClickListener(null);
    pairTvView = null;
  }
}
