/*
 * Binds PerfectRegisterInfoNewActivity's annotated views. The constructor finds each required
 * view, assigns it to the target's field and, for et_date, cb_man and cb_woman, attaches a
 * debouncing listener that forwards to target.onClick. unbind reverses all of this, then lets the
 * base binding clear its own fields.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class PerfectRegisterInfoNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PerfectRegisterInfoNewActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View manView;

  private View womanView;

  private View dateView;

  public PerfectRegisterInfoNewActivity_ViewBinding(final PerfectRegisterInfoNewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.et_date, "field 'et_date' and method 'onClick'");
    target.et_date = Utils.castView(view, R.id.et_date, "field 'et_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_man, "field 'man' and method 'onClick'");
    target.man = view;
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_woman, "field 'woman' and method 'onClick'");
    target.woman = view;
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bg gets no listener, so no view reference is stored for it.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    PerfectRegisterInfoNewActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_date = null;
    target.man = null;
    target.woman = null;
    target.bg = null;

    // Removing the listeners stops the views from holding references to the activity once it is
    // unbound.
    dateView.setOnClickListener(null);
    dateView = null;
    manView.setOnClickListener(null);
    manView = null;
    womanView.setOnClickListener(null);
    womanView = null;

    super.unbind();
  }
}
