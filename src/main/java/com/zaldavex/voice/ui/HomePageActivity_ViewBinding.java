/*
 * Binds the home page activity's views: it looks up a required RecyclerView into the activity's
 * field and attaches debounced click listeners to three layouts, all forwarding to the activity's
 * single onClick handler. unbind reverses this by clearing the field and listeners, then lets the
 * base binding clear its own.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class HomePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomePageActivity activity;

  /**
   * Held so unbind can detach its listener; the other two layouts are kept for the same reason.
   */
  private View chatLayout;

  private View videoLayout;

  private View giftLayout;

  public HomePageActivity_ViewBinding(HomePageActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    // Fails if the id is absent or has another type, quoting this field name in the error.
    activity.rv_evaluate = Utils.findRequiredViewAsType(view, R.id.rv_evaluate, "field 'rv_evaluate'", RecyclerView.class);
    chatLayout = Utils.findRequiredView(view, R.id.home_page_chat_layout, "method 'onClick'");
    // Debouncing lets quick repeated taps trigger onClick only once.
    chatLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    videoLayout = Utils.findRequiredView(view, R.id.home_page_video_layout, "method 'onClick'");
    videoLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    giftLayout = Utils.findRequiredView(view, R.id.home_page_gift_layout, "method 'onClick'");
    giftLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity activity = this.activity;
    // A second unbind fails fast here instead of dereferencing the already nulled views.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rv_evaluate = null;

    chatLayout.setOnClickListener(null);
    chatLayout = null;
    videoLayout.setOnClickListener(null);
    videoLayout = null;
    giftLayout.setOnClickListener(null);
    giftLayout = null;

    // The base bindings are cleared last, after this subclass's own references.
    super.unbind();
  }
}
