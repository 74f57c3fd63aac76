/*
 * Generated binder that fills VocieRankingHeaderView's view fields from its inflated layout and
 * clears them again. The constructor runs when ButterKnife.bind is called on the header: it looks
 * up each id inside source and writes the result straight into the target's package-private
 * fields. unbind releases both the target reference and those fields, and may be called once.
 */
package com.zaldavex.voice.ui.live.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class VocieRankingHeaderView_ViewBinding implements Unbinder {
  /**
   * Holds the bound header until unbind sets it to null; that null is how a second unbind is
   * detected.
   */
  private VocieRankingHeaderView target;

  /**
   * source is the root passed to ButterKnife.bind, so every id below must exist somewhere under
   * it.
   */
  public VocieRankingHeaderView_ViewBinding(VocieRankingHeaderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name only feeds that error message.
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.rk_icon_1, "field 'icon1'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.rk_icon_2, "field 'icon2'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.rk_icon_3, "field 'icon3'", ImageView.class);
    target.ll_level_1 = Utils.findRequiredViewAsType(source, R.id.ll_level_1, "field 'll_level_1'", LinearLayout.class);
    target.ll_level_2 = Utils.findRequiredViewAsType(source, R.id.ll_level_2, "field 'll_level_2'", LinearLayout.class);
    target.ll_level_3 = Utils.findRequiredViewAsType(source, R.id.ll_level_3, "field 'll_level_3'", LinearLayout.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.rk_name1, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.rk_name2, "field 'name2'", TextView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.rk_name3, "field 'name3'", TextView.class);
    // The sex views are declared as plain View, so they are looked up without a type cast.
    target.sex1 = Utils.findRequiredView(source, R.id.view_sex_1, "field 'sex1'");
    target.sex2 = Utils.findRequiredView(source, R.id.view_sex_2, "field 'sex2'");
    target.sex3 = Utils.findRequiredView(source, R.id.view_sex_3, "field 'sex3'");
    target.coin1 = Utils.findRequiredViewAsType(source, R.id.gift_count_1, "field 'coin1'", TextView.class);
    target.coin2 = Utils.findRequiredViewAsType(source, R.id.gift_count_2, "field 'coin2'", TextView.class);
    target.coin3 = Utils.findRequiredViewAsType(source, R.id.gift_count_3, "field 'coin3'", TextView.class);
    target.gifticon1 = Utils.findRequiredViewAsType(source, R.id.gift_icon_1, "field 'gifticon1'", ImageView.class);
    target.gifticon2 = Utils.findRequiredViewAsType(source, R.id.gift_icon_2, "field 'gifticon2'", ImageView.class);
    target.gifticon3 = Utils.findRequiredViewAsType(source, R.id.gift_icon_3, "field 'gifticon3'", ImageView.class);
    target.rk_level1 = Utils.findRequiredViewAsType(source, R.id.rk_level1, "field 'rk_level1'", TextView.class);
    target.rk_level2 = Utils.findRequiredViewAsType(source, R.id.rk_level2, "field 'rk_level2'", TextView.class);
    target.rk_level3 = Utils.findRequiredViewAsType(source, R.id.rk_level3, "field 'rk_level3'", TextView.class);
    target.iv_medal_1 = Utils.findRequiredViewAsType(source, R.id.iv_medal_1, "field 'iv_medal_1'", ImageView.class);
    target.iv_medal_2 = Utils.findRequiredViewAsType(source, R.id.iv_medal_2, "field 'iv_medal_2'", ImageView.class);
    target.iv_medal_3 = Utils.findRequiredViewAsType(source, R.id.iv_medal_3, "field 'iv_medal_3'", ImageView.class);
    target.ll_gift_1 = Utils.findRequiredViewAsType(source, R.id.ll_gift_1, "field 'll_gift_1'", LinearLayout.class);
    target.ll_gift_2 = Utils.findRequiredViewAsType(source, R.id.ll_gift_2, "field 'll_gift_2'", LinearLayout.class);
    target.ll_gift_3 = Utils.findRequiredViewAsType(source, R.id.ll_gift_3, "field 'll_gift_3'", LinearLayout.class);
    // The three tap areas are plain View as well; the header attaches its click listeners to them
    // when entries are bound.
    target.left = Utils.findRequiredView(source, R.id.left, "field 'left'");
    target.center = Utils.findRequiredView(source, R.id.center, "field 'center'");
    target.right = Utils.findRequiredView(source, R.id.right, "field 'right'");
  }

  @Override
  public void unbind() {
    // Reading and clearing target first means a second call finds null and throws instead of
    // nulling the fields again.
    VocieRankingHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the header's view fields are all null, so calling consumeTopThree or a bind
    // method would throw a NullPointerException.
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.ll_level_1 = null;
    target.ll_level_2 = null;
    target.ll_level_3 = null;
    target.name1 = null;
    target.name2 = null;
    target.name3 = null;
    target.sex1 = null;
    target.sex2 = null;
    target.sex3 = null;
    target.coin1 = null;
    target.coin2 = null;
    target.coin3 = null;
    target.gifticon1 = null;
    target.gifticon2 = null;
    target.gifticon3 = null;
    target.rk_level1 = null;
    target.rk_level2 = null;
    target.rk_level3 = null;
    target.iv_medal_1 = null;
    target.iv_medal_2 = null;
    target.iv_medal_3 = null;
    target.ll_gift_1 = null;
    target.ll_gift_2 = null;
    target.ll_gift_3 = null;
    target.left = null;
    target.center = null;
    target.right = null;
  }
}
