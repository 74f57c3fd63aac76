/*
 * Connects MicManagerDialog to its inflated layout. The constructor looks up seven views in source
 * and stores them in the target's fields. It also hooks two debounced click listeners: one on
 * me_bt that calls onClick, and one on rl_up_mic that calls showUpList. unbind undoes all of this
 * and may run only once per binding.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class MicManagerDialog_ViewBinding implements Unbinder {
  private MicManagerDialog target;

  /**
   * Views that have listeners are kept here so unbind can detach those listeners after the
   * target's fields are cleared.
   */
  private View viewMeBt;

  private View viewBrsm;

  public MicManagerDialog_ViewBinding(MicManagerDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from source, so the
    // layout must contain every id used here.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.me_icon = Utils.findRequiredViewAsType(source, R.id.me_icon, "field 'me_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_bt, "field 'me_bt' and method 'onClick'");
    target.me_bt = Utils.castView(view, R.id.me_bt, "field 'me_bt'", TextView.class);
    viewMeBt = view;
    // DebouncingOnClickListener ignores further taps until its re-enable runnable runs on the main
    // thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.me_name = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'me_name'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.rl_up_mic = Utils.findRequiredViewAsType(source, R.id.rl_up_mic, "field 'rl_up_mic'", RelativeLayout.class);
    // rl_up_mic, the apply-list row, is also the click target of showUpList.
    view = Utils.findRequiredView(source, R.id.rl_up_mic, "method 'showUpList'");
    viewBrsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showUpList();
      }
    });
  }

  @Override
  public void unbind() {
    MicManagerDialog target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.me_icon = null;
    target.me_bt = null;
    target.me_name = null;
    target.hint = null;
    target.back = null;
    target.rl_up_mic = null;

    viewMeBt.setOnClickListener(null);
    viewMeBt = null;
    viewBrsm.setOnClickListener(null);
    viewBrsm = null;
  }
}
