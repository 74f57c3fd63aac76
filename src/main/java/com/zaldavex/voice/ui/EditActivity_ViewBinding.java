/*
 * Connects an EditActivity to its layout. The constructor looks up three TextViews into the
 * activity's fields and puts debounced click listeners on three row views. All three listeners
 * forward to the activity's single onClick, which tells them apart by the view passed in. The row
 * views are kept here so unbind can detach their listeners; unbind clears everything and can run
 * only once.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class EditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditActivity target;

  /**
   * Held only so unbind can remove the listener; the activity itself gets no reference to these
   * row views.
   */
  private View imgsView;

  private View cityView;

  private View birthdayView;

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_imgs = Utils.findRequiredViewAsType(source, R.id.tv_imgs, "field 'tv_imgs'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // If an id is absent from the inflated layout, the required lookup throws instead of returning
    // null.
    view = Utils.findRequiredView(source, R.id.rl_imgs, "method 'onClick'");
    imgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onClick'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // The first call sets target to null, so a second call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_birthday = null;
    target.tv_imgs = null;
    target.tv_city = null;

    imgsView.setOnClickListener(null);
    imgsView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;

    super.unbind();
  }
}
