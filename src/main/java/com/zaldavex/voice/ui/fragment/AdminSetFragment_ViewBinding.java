/*
 * Connects an AdminSetFragment's layout to its fields and its add button. title and recy are cast
 * to TextView and RecyclerView, sel_all stays a plain View, and recy_sel is bound to
 * R.id.recy_online. Every lookup is required and throws if the id is missing. Clicks on add go to
 * target.onClick through a debouncing listener. unbind clears the fields and the listener, and it
 * throws if called a second time.
 */
package com.zaldavex.voice.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class AdminSetFragment_ViewBinding implements Unbinder {
  private AdminSetFragment target;

  private View add;

  public AdminSetFragment_ViewBinding(AdminSetFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    // sel_all is bound without a cast, since the fragment only toggles its visibility.
    target.sel_all = Utils.findRequiredView(source, R.id.sel_all, "field 'sel_all'");
    target.recy_sel = Utils.findRequiredViewAsType(source, R.id.recy_online, "field 'recy_sel'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdminSetFragment target = this.target;
    // After the first unbind, target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recy = null;
    target.sel_all = null;
    target.recy_sel = null;

    add.setOnClickListener(null);
    add = null;
  }
}
