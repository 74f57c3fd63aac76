/*
 * Binds the weekly gift ranking screen's views into GiftWeekRankActivity fields by resource id and
 * sends clicks on four of them to the activity's onClick. The constructor looks up each view in
 * source, casts it where a field needs a typed view, and attaches debouncing listeners. unbind
 * undoes this and may run only once after construction.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.zaldavex.voice.widget.NoScrollViewPager;

public class GiftWeekRankActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays non-null until unbind; null marks the bindings as cleared, so a second unbind throws.
   */
  private GiftWeekRankActivity activity;

  /**
   * These four views are kept only so that unbind can detach their click listeners.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  public GiftWeekRankActivity_ViewBinding(final GiftWeekRankActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Throws if the id is absent from source or has another type; the quoted text names the field
    // in that error.
    activity.xBanner = Utils.findRequiredViewAsType(source, R.id.gift_week_xbanner, "field 'xBanner'", ImageView.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.gift_week_viewpager_vp, "field 'viewPager'", NoScrollViewPager.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.gift_week_charm_tab_tv, "field 'charmTabTv' and method 'onClick'");
    activity.charmTabTv = Utils.castView(view, R.id.gift_week_charm_tab_tv, "field 'charmTabTv'", TextView.class);
    view2 = view;
    // Filters out clicks that arrive in quick succession before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_week_contribution_tab_tv, "field 'contributionTabTv' and method 'onClick'");
    activity.contributionTabTv = Utils.castView(view, R.id.gift_week_contribution_tab_tv, "field 'contributionTabTv'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The back and "my" views have no field and are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.gift_week_back_iv, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_week_my_tv, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GiftWeekRankActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.xBanner = null;
    activity.viewPager = null;
    activity.charmTabTv = null;
    activity.contributionTabTv = null;

    // Detaching the listeners drops their captured references to the activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;

    super.unbind();
  }
}
