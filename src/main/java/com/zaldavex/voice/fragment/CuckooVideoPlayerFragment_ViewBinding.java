/*
 * Connects a video player fragment to its layout: it stores two views on the fragment and routes
 * clicks on four more to the fragment's single onClick. Each of those four clickable views is also
 * kept in a field of this binder, so that unbind can detach its listener and drop it. The
 * clickedView passed to onClick tells the fragment which control was pressed. unbind must come
 * after the constructor and only once.
 */
package com.zaldavex.voice.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.widget.GiftAnimationContentView;

public class CuckooVideoPlayerFragment_ViewBinding implements Unbinder {
  private CuckooVideoPlayerFragment target;

  /**
   * The four click-target views below are held only so that unbind can reach them again; the
   * fragment never sees them.
   */
  private View playCloseView;

  private View shareView;

  private View giftView;

  private View lovePlayerImgView;

  public CuckooVideoPlayerFragment_ViewBinding(final CuckooVideoPlayerFragment target,
      View source) {
    this.target = target;

    // One local is reused for each click target, and each target is copied to its own field before
    // the next lookup.
    View view;
    target.tv_look_count = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tv_look_count'", TextView.class);
    target.ll_gift_content = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'll_gift_content'", GiftAnimationContentView.class);
    view = Utils.findRequiredView(source, R.id.video_play_close, "method 'onClick'");
    playCloseView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick forwards the clicked
    // view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.love_player_img, "method 'onClick'");
    lovePlayerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooVideoPlayerFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_look_count = null;
    target.ll_gift_content = null;

    // Listeners are removed before the references are dropped, so that these views no longer hold
    // listener objects that point back at the fragment.
    playCloseView.setOnClickListener(null);
    playCloseView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    lovePlayerImgView.setOnClickListener(null);
    lovePlayerImgView = null;
  }
}
