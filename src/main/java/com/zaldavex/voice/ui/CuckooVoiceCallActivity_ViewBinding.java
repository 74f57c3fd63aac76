/*
 * Binds the voice call screen's views to fields of CuckooVoiceCallActivity and clears them again.
 * The constructor first lets the base binding run, then keeps the activity and assigns each field
 * by looking up its view by id in source and checking the view's type. unbind works in reverse: it
 * nulls every field it set, then hands off to the base class. A binding can be unbound only once,
 * because the first call clears the stored target.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.zaldavex.voice.widget.GiftAnimationContentView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooVoiceCallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooVoiceCallActivity target;

  public CuckooVoiceCallActivity_ViewBinding(CuckooVoiceCallActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field description appears in that error, so a layout mismatch fails here at bind
    // time instead of as a null later.
    target.isSoundOut = Utils.findRequiredViewAsType(source, R.id.videochat_voice, "field 'isSoundOut'", ImageView.class);
    target.videoGift = Utils.findRequiredViewAsType(source, R.id.videochat_gift, "field 'videoGift'", ImageView.class);
    target.mGiftAnimationContentView = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'mGiftAnimationContentView'", GiftAnimationContentView.class);
    target.chatUnitPrice = Utils.findRequiredViewAsType(source, R.id.videochat_unit_price, "field 'chatUnitPrice'", TextView.class);
    target.videoChatTimer = Utils.findRequiredViewAsType(source, R.id.videochat_timer, "field 'videoChatTimer'", Chronometer.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.this_player_img, "field 'headImage'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.this_player_name, "field 'nickName'", TextView.class);
    target.thisPlayerLoveme = Utils.findRequiredViewAsType(source, R.id.this_player_loveme, "field 'thisPlayerLoveme'", ImageView.class);
    target.tv_time_info = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'tv_time_info'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_userCoin = Utils.findRequiredViewAsType(source, R.id.user_coin, "field 'tv_userCoin'", TextView.class);
    target.giftInfoRv = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'giftInfoRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the fields can still be nulled after this.target is
    // reset.
    CuckooVoiceCallActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isSoundOut = null;
    target.videoGift = null;
    target.mGiftAnimationContentView = null;
    target.chatUnitPrice = null;
    target.videoChatTimer = null;
    target.headImage = null;
    target.nickName = null;
    target.thisPlayerLoveme = null;
    target.tv_time_info = null;
    target.tv_reward = null;
    target.tv_userCoin = null;
    target.giftInfoRv = null;

    // The base class is unbound last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
