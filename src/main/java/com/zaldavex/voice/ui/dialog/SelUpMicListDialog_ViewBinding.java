/*
 * Attaches SelUpMicListDialog's view fields and click handlers to a given root view, and unbind
 * releases them. Each lookup is required, so a layout that lacks any of these ids fails while the
 * binding is built. Clicks on the search and back views reach onClick and back through debouncing
 * listeners.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class SelUpMicListDialog_ViewBinding implements Unbinder {
  private SelUpMicListDialog target;

  private View brsmSearchView;

  private View backView;

  public SelUpMicListDialog_ViewBinding(final SelUpMicListDialog target, View source) {
    this.target = target;

    View view;
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.brsm = Utils.findRequiredView(source, R.id.brsm, "field 'brsm'");
    // Searched once and then cast, so the same view serves as both the searchTv field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.brsm_search, "field 'searchTv' and method 'onClick'");
    target.searchTv = Utils.castView(view, R.id.brsm_search, "field 'searchTv'", TextView.class);
    brsmSearchView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables on the next
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.me = Utils.findRequiredView(source, R.id.me, "field 'me'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    // The back view is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SelUpMicListDialog target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.brsm = null;
    target.searchTv = null;
    target.me = null;
    target.title = null;
    target.hint = null;

    // Listeners are detached and the view references dropped, so the views no longer hold the
    // dialog.
    brsmSearchView.setOnClickListener(null);
    brsmSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
