/*
 * Wires UserManagerDialog's six click_ views to its fields and to its single onClick handler, and
 * tears that wiring down again. The constructor looks up each view by id in the inflated source
 * and casts it to TextView into the dialog's package-private field. It keeps the raw view for
 * unbinding and attaches a debounced listener that forwards the clicked view to target.onClick,
 * which tells buttons apart by view id. unbind() may run only once: it clears the dialog's fields
 * and every listener, so neither side keeps a reference to the other.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class UserManagerDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() sees that and throws.
   */
  private UserManagerDialog target;

  private View setMicView;

  private View setAdminView;

  private View adminListView;

  private View jinyanView;

  private View removeView;

  private View pullBlackView;

  public UserManagerDialog_ViewBinding(UserManagerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks the id. Note that
    // the field click_setmic is filled from the id click_sermic.
    view = Utils.findRequiredView(source, R.id.click_sermic, "field 'click_setmic' and method 'onClick'");
    target.click_setmic = Utils.castView(view, R.id.click_sermic, "field 'click_setmic'", TextView.class);
    setMicView = view;
    // Every listener in this constructor forwards to the same target.onClick, so which action runs
    // depends only on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_setadmin, "field 'click_setadmin' and method 'onClick'");
    target.click_setadmin = Utils.castView(view, R.id.click_setadmin, "field 'click_setadmin'", TextView.class);
    setAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_admin_list, "field 'click_admin_list' and method 'onClick'");
    target.click_admin_list = Utils.castView(view, R.id.click_admin_list, "field 'click_admin_list'", TextView.class);
    adminListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_jinyan, "field 'click_jinyan' and method 'onClick'");
    target.click_jinyan = Utils.castView(view, R.id.click_jinyan, "field 'click_jinyan'", TextView.class);
    jinyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_remove24, "field 'click_remove' and method 'onClick'");
    target.click_remove = Utils.castView(view, R.id.click_remove24, "field 'click_remove'", TextView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_pullblack, "field 'click_pullblack' and method 'onClick'");
    target.click_pullblack = Utils.castView(view, R.id.click_pullblack, "field 'click_pullblack'", TextView.class);
    pullBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserManagerDialog target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on the view
    // fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_setmic = null;
    target.click_setadmin = null;
    target.click_admin_list = null;
    target.click_jinyan = null;
    target.click_remove = null;
    target.click_pullblack = null;

    // Each listener is detached before its view reference is dropped, so the views no longer point
    // back at the dialog through the anonymous listeners.
    setMicView.setOnClickListener(null);
    setMicView = null;
    setAdminView.setOnClickListener(null);
    setAdminView = null;
    adminListView.setOnClickListener(null);
    adminListView = null;
    jinyanView.setOnClickListener(null);
    jinyanView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    pullBlackView.setOnClickListener(null);
    pullBlackView = null;
  }
}
