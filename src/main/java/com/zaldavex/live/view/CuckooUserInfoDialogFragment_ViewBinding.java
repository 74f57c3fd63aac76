/*
 * Connects the dialog fragment's fields to views in its inflated layout and wires the follow,
 * message and profile layouts to its onViewClicked. ButterKnife.bind in the fragment creates this
 * object, whose constructor looks up every view at once. The fragment's onDestroyView calls
 * unbind, which clears the fields and listeners in reverse.
 */
package com.zaldavex.live.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooUserInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private CuckooUserInfoDialogFragment target;

  /**
   * The clickable views are kept here apart from the fragment's fields, so unbind can still reach
   * them after it has nulled those fields.
   */
  private View followLayoutView;

  private View privateLetterView;

  private View homePageView;

  public CuckooUserInfoDialogFragment_ViewBinding(final CuckooUserInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout that drops one of these ids fails at bind time.
    target.userHeadImage = Utils.findRequiredViewAsType(source, R.id.user_head_image, "field 'userHeadImage'", CircleImageView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.userAuth = Utils.findRequiredViewAsType(source, R.id.user_auth, "field 'userAuth'", ImageView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'userSign'", TextView.class);
    target.userFollowNum = Utils.findRequiredViewAsType(source, R.id.user_follow_num, "field 'userFollowNum'", TextView.class);
    target.userFansNum = Utils.findRequiredViewAsType(source, R.id.user_fans_num, "field 'userFansNum'", TextView.class);
    target.userSendCoinNum = Utils.findRequiredViewAsType(source, R.id.user_send_coin_num, "field 'userSendCoinNum'", TextView.class);
    target.userReceiveCoinNum = Utils.findRequiredViewAsType(source, R.id.user_receive_coin_num, "field 'userReceiveCoinNum'", TextView.class);
    target.tvAddFollow = Utils.findRequiredViewAsType(source, R.id.tv_add_follow, "field 'tvAddFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout' and method 'onViewClicked'");
    target.followLayout = Utils.castView(view, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    followLayoutView = view;
    // DebouncingOnClickListener ignores clicks on any bound view until a reset posted to the main
    // thread has run, so a quick double tap cannot call onViewClicked twice, for example sending
    // two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_letter_layout, "field 'privateLetterLayout' and method 'onViewClicked'");
    target.privateLetterLayout = Utils.castView(view, R.id.private_letter_layout, "field 'privateLetterLayout'", RelativeLayout.class);
    privateLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_layout, "field 'homePageLayout' and method 'onViewClicked'");
    target.homePageLayout = Utils.castView(view, R.id.home_page_layout, "field 'homePageLayout'", RelativeLayout.class);
    homePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
  }

  @Override
  public void unbind() {
    CuckooUserInfoDialogFragment target = this.target;
    // A second unbind throws. The target is cleared before anything else, so the check still holds
    // even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadImage = null;
    target.userSex = null;
    target.userAddress = null;
    target.userLevel = null;
    target.userId = null;
    target.userAuth = null;
    target.userSign = null;
    target.userFollowNum = null;
    target.userFansNum = null;
    target.userSendCoinNum = null;
    target.userReceiveCoinNum = null;
    target.tvAddFollow = null;
    target.followLayout = null;
    target.privateLetterLayout = null;
    target.homePageLayout = null;
    target.userNickname = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    privateLetterView.setOnClickListener(null);
    privateLetterView = null;
    homePageView.setOnClickListener(null);
    homePageView = null;
  }
}
