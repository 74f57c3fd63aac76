/*
 * Binds a screen's views to fields of its activity. The constructor lets the base binding run
 * first, then looks up each required view in the source view by id, casts it to the field's type
 * and assigns it. unbind reverses this by clearing each of those fields before handing over to the
 * base unbind. The binding holds the activity only from construction until the first unbind, which
 * is how a repeated unbind is detected.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.zaldavex.voice.widget.CircleTextProgressbar;
import com.zaldavex.voice.widget.GiftAnimationContentView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoLineActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; clearing it marks the bindings as released.
   */
  private VideoLineActivity targetActivity;

  public VideoLineActivity_ViewBinding(VideoLineActivity target, View source) {
    // Base fields are bound before this class's fields and released after them in unbind.
    super(target, source);

    this.targetActivity = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // class; the quoted field name is what that error message reports.
    target.video_chat_small = Utils.findRequiredViewAsType(source, R.id.video_chat_small, "field 'video_chat_small'", FrameLayout.class);
    // Field names do not always match their view ids, as with this field and several below; the id
    // passed here is the one that must exist in the layout.
    target.smallVideoViewBac = Utils.findRequiredViewAsType(source, R.id.video_chat_small_bac, "field 'smallVideoViewBac'", FrameLayout.class);
    target.video_chat_big = Utils.findRequiredViewAsType(source, R.id.video_chat_big, "field 'video_chat_big'", FrameLayout.class);
    target.bigVideoViewBac = Utils.findRequiredViewAsType(source, R.id.video_chat_big_bac, "field 'bigVideoViewBac'", FrameLayout.class);
    target.closeVideo = Utils.findRequiredViewAsType(source, R.id.close_video_chat, "field 'closeVideo'", ImageView.class);
    target.cutCamera = Utils.findRequiredViewAsType(source, R.id.videochat_switch, "field 'cutCamera'", ImageView.class);
    target.isSoundOut = Utils.findRequiredViewAsType(source, R.id.videochat_voice, "field 'isSoundOut'", ImageView.class);
    target.videoGift = Utils.findRequiredViewAsType(source, R.id.videochat_gift, "field 'videoGift'", ImageView.class);
    target.mGiftAnimationContentView = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'mGiftAnimationContentView'", GiftAnimationContentView.class);
    target.tv_chat_unit_price = Utils.findRequiredViewAsType(source, R.id.videochat_unit_price, "field 'tv_chat_unit_price'", TextView.class);
    target.videoChatTimer = Utils.findRequiredViewAsType(source, R.id.videochat_timer, "field 'videoChatTimer'", Chronometer.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.this_player_img, "field 'headImage'", CircleImageView.class);
    target.thisPlayerNumber = Utils.findRequiredViewAsType(source, R.id.this_player_number, "field 'thisPlayerNumber'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.this_player_name, "field 'nickName'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.this_player_loveme, "field 'tv_follow'", TextView.class);
    target.tv_time_info = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'tv_time_info'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_userCoin = Utils.findRequiredViewAsType(source, R.id.user_coin, "field 'tv_userCoin'", TextView.class);
    target.giftInfoRv = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'giftInfoRv'", RecyclerView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.progress_bar_time = Utils.findRequiredViewAsType(source, R.id.progress_bar_time, "field 'progress_bar_time'", CircleTextProgressbar.class);
  }

  @Override
  public void unbind() {
    VideoLineActivity target = this.targetActivity;
    // A second unbind finds the reference already cleared and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.targetActivity = null;

    // Nulling every view field removes the activity's references to the layout's views once
    // unbound.
    target.video_chat_small = null;
    target.smallVideoViewBac = null;
    target.video_chat_big = null;
    target.bigVideoViewBac = null;
    target.closeVideo = null;
    target.cutCamera = null;
    target.isSoundOut = null;
    target.videoGift = null;
    target.mGiftAnimationContentView = null;
    target.tv_chat_unit_price = null;
    target.videoChatTimer = null;
    target.headImage = null;
    target.thisPlayerNumber = null;
    target.nickName = null;
    target.tv_follow = null;
    target.tv_time_info = null;
    target.tv_reward = null;
    target.tv_userCoin = null;
    target.giftInfoRv = null;
    target.root_view = null;
    target.progress_bar_time = null;

    // Base fields are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
