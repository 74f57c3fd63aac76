/*
 * Connects LiveAudienceEndActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches click listeners that forward to
 * onViewClicked. The two clickable views are kept here as well, so unbind can detach their
 * listeners. unbind clears every reference it set and may run only once per binding.
 */
package com.zaldavex.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveAudienceEndActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveAudienceEndActivity target;

  private View lookMainpageView;

  private View backHomePageView;

  public LiveAudienceEndActivity_ViewBinding(final LiveAudienceEndActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from the layout or has the wrong view type,
    // so a layout edit that drops one of these ids fails at bind time.
    target.iv_emcee_head = Utils.findRequiredViewAsType(source, R.id.live_end_circleimage, "field 'iv_emcee_head'", CircleImageView.class);
    target.hostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'hostName'", TextView.class);
    target.lookNum = Utils.findRequiredViewAsType(source, R.id.look_num, "field 'lookNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_mainpage, "field 'lookMainpage' and method 'onViewClicked'");
    target.lookMainpage = Utils.castView(view, R.id.look_mainpage, "field 'lookMainpage'", ImageView.class);
    lookMainpageView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home_page, "field 'backHomePage' and method 'onViewClicked'");
    target.backHomePage = Utils.castView(view, R.id.back_home_page, "field 'backHomePage'", ImageView.class);
    backHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_live_end_bg = Utils.findRequiredViewAsType(source, R.id.iv_live_end_bg, "field 'iv_live_end_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveAudienceEndActivity target = this.target;
    // Clearing target first makes any second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_emcee_head = null;
    target.hostName = null;
    target.lookNum = null;
    target.lookMainpage = null;
    target.backHomePage = null;
    target.iv_live_end_bg = null;

    // Removing the listeners stops the views from holding anonymous classes that capture the
    // activity.
    lookMainpageView.setOnClickListener(null);
    lookMainpageView = null;
    backHomePageView.setOnClickListener(null);
    backHomePageView = null;

    super.unbind();
  }
}
