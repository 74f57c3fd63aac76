/*
 * Binds LiveBroadcastEndActivity's five view fields from source and sends clicks on rl_goback to
 * onViewClicked, on top of the base activity binding. The constructor fills the fields, and unbind
 * clears them and the listener, then defers to the base class; unbind may run once.
 */
package com.zaldavex.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class LiveBroadcastEndActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveBroadcastEndActivity target;

  private View viewGoback;

  public LiveBroadcastEndActivity_ViewBinding(final LiveBroadcastEndActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvLiveLookNum = Utils.findRequiredViewAsType(source, R.id.tv_live_look_num, "field 'tvLiveLookNum'", TextView.class);
    target.tvLiveCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_live_coin_num, "field 'tvLiveCoinNum'", TextView.class);
    target.tvLiveIncome = Utils.findRequiredViewAsType(source, R.id.tv_live_income, "field 'tvLiveIncome'", TextView.class);
    // rl_goback is both a field and a click source, so the view is kept in viewGoback for unbind
    // to detach; a missing id or a view that is not a LinearLayout throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.rl_goback, "field 'rlGoback' and method 'onViewClicked'");
    target.rlGoback = Utils.castView(view, R.id.rl_goback, "field 'rlGoback'", LinearLayout.class);
    viewGoback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.iv_live_end_bg = Utils.findRequiredViewAsType(source, R.id.iv_live_end_bg, "field 'iv_live_end_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveBroadcastEndActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveLookNum = null;
    target.tvLiveCoinNum = null;
    target.tvLiveIncome = null;
    target.rlGoback = null;
    target.iv_live_end_bg = null;

    viewGoback.setOnClickListener(null);
    viewGoback = null;

    // Base bindings are cleared after this class's own.
    super.unbind();
  }
}
