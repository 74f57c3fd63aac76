/*
 * Connects ChatActivity's annotated view fields to views found in the given source view, and sends
 * clicks on the close view to the activity's onClick. unbind reverses every assignment and removes
 * the click listener, and it may run only once per binding. Base-class bindings are handled by the
 * superclass in the constructor and at the end of unbind.
 */
package com.zaldavex.chat.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnenor.common.gift.anim.GiftAnimationContentView;
import com.zaldavex.live.view.LiveSvgaView;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatActivity target;

  private View closeView;

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    // The base binding runs first, so fields declared in the base activity are assigned before
    // this class's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view has a different type, so a layout change fails here at bind time.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.http.okhttp.R.id.content, "field 'content'", RelativeLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    target.chatWithBacRl = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'chatWithBacRl'", RelativeLayout.class);
    target.mGiftAnimationContentView = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'mGiftAnimationContentView'", GiftAnimationContentView.class);
    target.svgaView = Utils.findRequiredViewAsType(source, R.id.svga_view, "field 'svgaView'", LiveSvgaView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    // Kept only so unbind can remove the listener from the same view later.
    closeView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // The target is cleared below, so a second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.content = null;
    target.bg = null;
    target.chatWithBacRl = null;
    target.mGiftAnimationContentView = null;
    target.svgaView = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;

    // The superclass runs last and clears the fields it bound in its own constructor.
    super.unbind();
  }
}
