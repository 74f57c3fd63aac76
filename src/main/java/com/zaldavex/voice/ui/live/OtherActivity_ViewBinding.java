/*
 * Wires OtherActivity's tv_title, right, back and bg fields to views under the given root and
 * attaches click listeners. The right label calls click and the back icon calls onBackPressed,
 * each through a DebouncingOnClickListener. unbind clears the fields and listeners so the views
 * can be released. It may run once only, because a second call finds target null and throws.
 */
package com.zaldavex.voice.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class OtherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtherActivity target;

  private View viewBack;

  private View viewRight;

  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent or has the wrong type, and the quoted
    // field name is used in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'click'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    // Kept so unbind can detach this listener later.
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackPressed'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    OtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.right = null;
    target.back = null;
    target.bg = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
