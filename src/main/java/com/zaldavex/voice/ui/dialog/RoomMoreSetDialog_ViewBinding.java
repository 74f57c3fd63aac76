/*
 * Connects RoomMoreSetDialog's view fields and its onClick handler to views found under a layout
 * root. The constructor looks up each required id in source and assigns the view fields on the
 * target. For each of the twelve click ids it installs a debounced listener that forwards the
 * tapped view to target.onClick, and it keeps its own reference to each clicked view. unbind()
 * uses those references to detach the listeners, and it nulls every field so the target no longer
 * holds views. An id missing from the layout makes construction fail instead of causing a later
 * null dereference.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RoomMoreSetDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the guard in unbind() relies on this.
   */
  private RoomMoreSetDialog target;

  /**
   * Stored here rather than only on the target because several click rows, such as more_fjgg, have
   * no field on the target, and unbind() must reach them all.
   */
  private View viewAdminSc;

  private View viewMorePd;

  private View viewMoreFjs;

  private View viewMoreFjgg;

  private View viewMoreSy;

  private View viewMoreYy;

  private View viewMoreTyt;

  private View viewMoreMkf;

  private View viewUserFjgg;

  private View viewUserWdfj;

  private View viewUserSc;

  private View viewUserJb;

  public RoomMoreSetDialog_ViewBinding(final RoomMoreSetDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.lock_hint = Utils.findRequiredViewAsType(source, R.id.lock_hint, "field 'lock_hint'", TextView.class);
    target.im_follow_room = Utils.findRequiredViewAsType(source, R.id.im_follow_room, "field 'im_follow_room'", ImageView.class);
    target.im_follow_room_2 = Utils.findRequiredViewAsType(source, R.id.im_follow_room_2, "field 'im_follow_room_2'", ImageView.class);
    View view;
    // admin_sc is both the ll_sc field and a click source, so one lookup feeds the field, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.admin_sc, "field 'll_sc' and method 'onClick'");
    target.ll_sc = view;
    viewAdminSc = view;
    // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
    // thread, runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_pd, "field 'll_pd' and method 'onClick'");
    target.ll_pd = view;
    viewMorePd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // show() only shows or hides these views, so they get fields but no listener.
    target.admin_wdfj = Utils.findRequiredView(source, R.id.admin_wdfj, "field 'admin_wdfj'");
    target.ll_tzfs = Utils.findRequiredView(source, R.id.more_tzfs, "field 'll_tzfs'");
    target.user = Utils.findRequiredView(source, R.id.user, "field 'user'");
    target.admin = Utils.findRequiredView(source, R.id.admin, "field 'admin'");
    target.mc = Utils.findRequiredView(source, R.id.mc, "field 'mc'");
    view = Utils.findRequiredView(source, R.id.more_fjs, "field 'more_fjs' and method 'onClick'");
    // more_fjs is looked up as a plain View for the listener, then castView checks that it is a
    // LinearLayout before the typed field is assigned.
    target.more_fjs = Utils.castView(view, R.id.more_fjs, "field 'more_fjs'", LinearLayout.class);
    viewMoreFjs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_mk = Utils.findRequiredViewAsType(source, R.id.tv_mk, "field 'tv_mk'", TextView.class);
    // From here on the ids are click-only: the target has no field for them, and only this binding
    // holds the views.
    view = Utils.findRequiredView(source, R.id.more_fjgg, "method 'onClick'");
    viewMoreFjgg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_sy, "method 'onClick'");
    viewMoreSy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_yy, "method 'onClick'");
    viewMoreYy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tyt, "method 'onClick'");
    viewMoreTyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_mkf, "method 'onClick'");
    viewMoreMkf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fjgg, "method 'onClick'");
    viewUserFjgg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_wdfj, "method 'onClick'");
    viewUserWdfj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sc, "method 'onClick'");
    viewUserSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_jb, "method 'onClick'");
    viewUserJb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomMoreSetDialog target = this.target;
    // A second call throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the target.
    target.lock_hint = null;
    target.im_follow_room = null;
    target.im_follow_room_2 = null;
    target.ll_sc = null;
    target.ll_pd = null;
    target.admin_wdfj = null;
    target.ll_tzfs = null;
    target.user = null;
    target.admin = null;
    target.mc = null;
    target.more_fjs = null;
    target.tv_mk = null;

    // Each stored click view loses its listener before its reference is dropped, which releases
    // the listener's captured reference to target.
    viewAdminSc.setOnClickListener(null);
    viewAdminSc = null;
    viewMorePd.setOnClickListener(null);
    viewMorePd = null;
    viewMoreFjs.setOnClickListener(null);
    viewMoreFjs = null;
    viewMoreFjgg.setOnClickListener(null);
    viewMoreFjgg = null;
    viewMoreSy.setOnClickListener(null);
    viewMoreSy = null;
    viewMoreYy.setOnClickListener(null);
    viewMoreYy = null;
    viewMoreTyt.setOnClickListener(null);
    viewMoreTyt = null;
    viewMoreMkf.setOnClickListener(null);
    viewMoreMkf = null;
    viewUserFjgg.setOnClickListener(null);
    viewUserFjgg = null;
    viewUserWdfj.setOnClickListener(null);
    viewUserWdfj = null;
    viewUserSc.setOnClickListener(null);
    viewUserSc = null;
    viewUserJb.setOnClickListener(null);
    viewUserJb = null;
  }
}
