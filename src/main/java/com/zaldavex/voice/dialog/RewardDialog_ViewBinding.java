/*
 * Binds the views of a RewardDialog from a source view. The constructor looks up each id, casts it
 * to the expected type and assigns it to the dialog's fields, and it wires one view to the
 * dialog's onClick through a debouncing listener. unbind clears all those fields and the click
 * listener, and it may be called only once.
 */
package com.zaldavex.voice.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardDialog_ViewBinding implements Unbinder {
  private RewardDialog target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View unOpenRootClickView;

  public RewardDialog_ViewBinding(RewardDialog target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing from source, and the quoted field
    // description names the field in the message.
    target.rawardRootRl = Utils.findRequiredViewAsType(source, R.id.reward_root_rl, "field 'rawardRootRl'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ren_bag_un_open_cl, "field 'unOpenRootCl' and method 'onClick'");
    target.unOpenRootCl = Utils.castView(view, R.id.ren_bag_un_open_cl, "field 'unOpenRootCl'", ConstraintLayout.class);
    unOpenRootClickView = view;
    // The debouncing listener drops clicks that follow too closely on one already handled, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.unOpenHeadCiv = Utils.findRequiredViewAsType(source, R.id.ren_bag_un_open_head_civ, "field 'unOpenHeadCiv'", CircleImageView.class);
    target.unOpenNameTv = Utils.findRequiredViewAsType(source, R.id.ren_bag_un_open_name_tv, "field 'unOpenNameTv'", TextView.class);
    target.unOpenContentTv = Utils.findRequiredViewAsType(source, R.id.ren_bag_un_open_content_tv, "field 'unOpenContentTv'", TextView.class);
    target.openRootCl = Utils.findRequiredViewAsType(source, R.id.ren_bag_open_cl, "field 'openRootCl'", ConstraintLayout.class);
    target.openHeadCiv = Utils.findRequiredViewAsType(source, R.id.ren_bag_open_head_civ, "field 'openHeadCiv'", CircleImageView.class);
    target.openNameTv = Utils.findRequiredViewAsType(source, R.id.ren_bag_open_name_tv, "field 'openNameTv'", TextView.class);
    target.openContentTv = Utils.findRequiredViewAsType(source, R.id.ren_bag_open_content_tv, "field 'openContentTv'", TextView.class);
    target.openCoinTv = Utils.findRequiredViewAsType(source, R.id.ren_bag_open_coin_tv, "field 'openCoinTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardDialog target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rawardRootRl = null;
    target.unOpenRootCl = null;
    target.unOpenHeadCiv = null;
    target.unOpenNameTv = null;
    target.unOpenContentTv = null;
    target.openRootCl = null;
    target.openHeadCiv = null;
    target.openNameTv = null;
    target.openContentTv = null;
    target.openCoinTv = null;

    unOpenRootClickView.setOnClickListener(null);
    unOpenRootClickView = null;
  }
}
