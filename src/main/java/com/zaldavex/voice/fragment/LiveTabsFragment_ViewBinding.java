/*
 * Butter Knife binding for LiveTabsFragment that fills the required tabPageIndicator field and
 * sends debounced start-live clicks to target.onClick. unbind clears the field and the listener
 * and throws if called twice.
 */
package com.zaldavex.voice.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveTabsFragment_ViewBinding implements Unbinder {
  private LiveTabsFragment target;

  private View viewStartLive;

  public LiveTabsFragment_ViewBinding(final LiveTabsFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no tab_page_indicator or it is not a MagicIndicator.
    target.tabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tab_page_indicator, "field 'tabPageIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_start_live, "method 'onClick'");
    viewStartLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views are released, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.tabPageIndicator = null;

    // Drops the listener, whose inner class still holds the fragment, so the button no longer
    // refers to it.
    viewStartLive.setOnClickListener(null);
    viewStartLive = null;
  }
}
