/*
 * Connects BaseActivity's annotated fields to views: the constructor looks up the top bar, root
 * container and gift banner by id and type in the source view and fails if any is missing. unbind
 * clears all three fields.
 */
package com.zaldavex.voice.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.widget.CuckooAllGiftViewNew;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

   target.mTopBar = Utils.findRequiredViewAsType(source, R.id.bast_top_bar, "field 'mTopBar'", QMUITopBar.class);
   target.root_layout = Utils.findRequiredViewAsType(source,R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    target.view_all_gift_danmu = Utils.findRequiredViewAsType(source, R.id.view_all_gift_danmu, "field 'view_all_gift_danmu'", CuckooAllGiftViewNew.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  target.mTopBar = null;
  target.root_layout=null;
    target.view_all_gift_danmu = null;

  }
}
