/*
 * Looks up seven required views in the inflated layout and stores them in fields of
 * RechargeVipActivity when the binding is constructed, then nulls those fields again on unbind.
 * Each lookup fails with an exception if the id is absent or the view has another type, and the
 * quoted field name is used in that error message.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class RechargeVipActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while bound; clearing it is what lets unbind detect a second call.
   */
  private RechargeVipActivity target;

  public RechargeVipActivity_ViewBinding(RechargeVipActivity target, View source) {
    // The parent binding runs first, so base-class views are bound before this subclass's fields.
    super(target, source);

    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.rechangeVipName = Utils.findRequiredViewAsType(source, R.id.rechange_vip_name, "field 'rechangeVipName'", TextView.class);
    target.userInfoRl = Utils.findRequiredViewAsType(source, R.id.user_info_rl, "field 'userInfoRl'", RelativeLayout.class);
    target.topTabLl = Utils.findRequiredViewAsType(source, R.id.top_tab_ll, "field 'topTabLl'", LinearLayout.class);
    target.vipListRv = Utils.findRequiredViewAsType(source, R.id.rechange_Vip_rv, "field 'vipListRv'", RecyclerView.class);
    target.vipState = Utils.findRequiredViewAsType(source, R.id.vip_state, "field 'vipState'", TextView.class);
    target.payWayRv = Utils.findRequiredViewAsType(source, R.id.pay_way_rv, "field 'payWayRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RechargeVipActivity target = this.target;
    // A repeated unbind throws instead of returning quietly, because target is set to null just
    // below before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.rechangeVipName = null;
    target.userInfoRl = null;
    target.topTabLl = null;
    target.vipListRv = null;
    target.vipState = null;
    target.payWayRv = null;

    // The parent is unbound last, after this subclass has released its own views.
    super.unbind();
  }
}
