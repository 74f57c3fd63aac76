/*
 * Binds PlayerCallActivity's iv_bg to the ImageView with id R.id.iv_bg and clears it on unbind.
 * The base binding handles the inherited fields in both steps, and a second unbind throws.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class PlayerCallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlayerCallActivity target;

  public PlayerCallActivity_ViewBinding(PlayerCallActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayerCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;

    super.unbind();
  }
}
