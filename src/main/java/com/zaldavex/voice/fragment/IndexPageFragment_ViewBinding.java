/*
 * Butter Knife binding for IndexPageFragment that finds the required search icon in the source
 * view and sends its debounced clicks to target.onClick. unbind releases the target and the
 * listener, and may run only once.
 */
package com.zaldavex.voice.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class IndexPageFragment_ViewBinding implements Unbinder {
  private IndexPageFragment target;

  private View viewSearch;

  public IndexPageFragment_ViewBinding(final IndexPageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
