/*
 * Connects PreviewFragment's img field to its view and sends taps on the sel view to the
 * fragment's onClick. The sel view is kept so unbind can remove its listener. unbind clears both
 * references and throws if it is called a second time.
 */
package com.zaldavex.voice.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class PreviewFragment_ViewBinding implements Unbinder {
  public PreviewFragment_ViewBinding(PreviewFragment target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // sel is only a tap target, so it is kept in viewSel rather than in a fragment field.
    View sel = Utils.findRequiredView(source, R.id.sel, "method 'onClick'");
    viewSel = sel;
    sel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewFragment target = this.target;
    // target is nulled just below, which is what makes a repeat unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    viewSel.setOnClickListener(null);
    viewSel = null;
  }

  private PreviewFragment target;

  private View viewSel;
}
