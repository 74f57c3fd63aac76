/*
 * Attaches UserInfoDialog's twelve view fields to a root view and routes clicks on six views to
 * onC, which tells them apart by view id. Every lookup is required, so a layout missing any of
 * these ids fails while binding. unbind clears all twelve fields and detaches all six listeners,
 * and a second call throws.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class UserInfoDialog_ViewBinding implements Unbinder {
  private UserInfoDialog target;

  /**
   * The six click views are kept here so unbind can detach their listeners.
   */
  private View iconView;

  private View followView;

  private View giftView;

  private View deleteBestFriendView;

  private View msgView;

  private View homePageView;

  public UserInfoDialog_ViewBinding(final UserInfoDialog target, View source) {
    this.target = target;

    View view;
    // Searched once and then cast, so the same view serves as both the icon field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.info_icon, "field 'icon' and method 'onC'");
    target.icon = Utils.castView(view, R.id.info_icon, "field 'icon'", ImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v through lets onC switch on its id; every click view uses this same handler.
        target.onC(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.info_level, "field 'level'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.info_top, "field 'top'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.info_fans, "field 'fans'", TextView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.info_center, "field 'center'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.info_bottom, "field 'bottom'", TextView.class);
    // follow is both a field and a click target, like icon.
    view = Utils.findRequiredView(source, R.id.info_follow, "field 'follow' and method 'onC'");
    target.follow = Utils.castView(view, R.id.info_follow, "field 'follow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onC(v);
      }
    });
    // gift is bound to a field and also forwards its clicks to onC.
    view = Utils.findRequiredView(source, R.id.info_gift, "field 'gift' and method 'onC'");
    target.gift = Utils.castView(view, R.id.info_gift, "field 'gift'", TextView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onC(v);
      }
    });
    target.sex = Utils.findRequiredView(source, R.id.sex, "field 'sex'");
    // deleteBestFriend is bound the same way, as field and click target.
    view = Utils.findRequiredView(source, R.id.delete_best_friend, "field 'deleteBestFriend' and method 'onC'");
    target.deleteBestFriend = Utils.castView(view, R.id.delete_best_friend, "field 'deleteBestFriend'", TextView.class);
    deleteBestFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onC(v);
      }
    });
    target.nobleIv = Utils.findRequiredViewAsType(source, R.id.noble_img_iv, "field 'nobleIv'", ImageView.class);
    // info_msg and info_home_page have no fields, only click handlers.
    view = Utils.findRequiredView(source, R.id.info_msg, "method 'onC'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onC(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_home_page, "method 'onC'");
    homePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onC(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoDialog target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.level = null;
    target.top = null;
    target.fans = null;
    target.center = null;
    target.bottom = null;
    target.follow = null;
    target.gift = null;
    target.sex = null;
    target.deleteBestFriend = null;
    target.nobleIv = null;

    // Each listener is detached and the view reference dropped, so the views no longer hold the
    // dialog.
    iconView.setOnClickListener(null);
    iconView = null;
    followView.setOnClickListener(null);
    followView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    deleteBestFriendView.setOnClickListener(null);
    deleteBestFriendView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    homePageView.setOnClickListener(null);
    homePageView = null;
  }
}
