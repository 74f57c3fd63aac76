/*
 * Wires CharmFragment to its layout: the constructor looks up four required views from source and
 * stores them in the fragment's fields, and puts a debouncing click listener on bt_cb that
 * forwards to the fragment's onClick. unbind undoes both, so it must follow construction and can
 * run only once.
 */
package com.zaldavex.voice.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CharmFragment_ViewBinding implements Unbinder {
  private CharmFragment target;

  private View btCbView;

  public CharmFragment_ViewBinding(final CharmFragment target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.user_rank = Utils.findRequiredViewAsType(source, R.id.user_rank, "field 'user_rank'", TextView.class);
    target.bt_icon = Utils.findRequiredViewAsType(source, R.id.bt_icon, "field 'bt_icon'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The bt_cb view is kept in this object so unbind can remove its listener, since the fragment
    // has no field for it.
    view = Utils.findRequiredView(source, R.id.bt_cb, "method 'onClick'");
    btCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CharmFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.user_rank = null;
    target.bt_icon = null;
    target.tv_name = null;

    btCbView.setOnClickListener(null);
    btCbView = null;
  }
}
