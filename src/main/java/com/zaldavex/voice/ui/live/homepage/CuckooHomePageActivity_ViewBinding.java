/*
 * Binds the annotated view fields of the profile activity from its inflated layout, and wires two
 * of those views to its onClick through a debouncing listener. The views that carry listeners are
 * also kept here so unbind can detach them. unbind clears every field it set before handing off to
 * the base binding.
 */
package com.zaldavex.voice.ui.live.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class CuckooHomePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooHomePageActivity target;

  private View shopIconView;
  private View joinRoomView;

  /**
   * Each lookup uses the required-view helpers, which fail with the quoted field description if
   * the id is missing from the layout or the view has the wrong type.
   */
  public CuckooHomePageActivity_ViewBinding(final CuckooHomePageActivity target, View source) {
    super(target, source);
    this.target = target;
    target.nestedSc = Utils.findRequiredViewAsType(source, R.id.home_page_nested_sc, "field 'nestedSc'", NestedScrollView.class);
    View view = Utils.findRequiredView(source, R.id.home_page_shop_icon, "field 'shopIconIv' and method 'onClick'");
    target.shopIconIv = Utils.castView(view, R.id.home_page_shop_icon, "field 'shopIconIv'", ImageView.class);
    this.shopIconView = view;
    // The shop icon and the join-room panel both forward to the activity's onClick, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topBarRl = Utils.findRequiredViewAsType(source, R.id.home_page_title_bar_rl, "field 'topBarRl'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.home_page_app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.home_page_title_name, "field 'titleName'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.home_page_sex_iv, "field 'sexIv'", ImageView.class);
    target.nobleIv = Utils.findRequiredViewAsType(source, R.id.noble_img_iv, "field 'nobleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_page_join_room_rl, "field 'joinRoomRl' and method 'onClick'");
    target.joinRoomRl = Utils.castView(view, R.id.home_page_join_room_rl, "field 'joinRoomRl'", RelativeLayout.class);
    this.joinRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Can run only once; a second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    CuckooHomePageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.nestedSc = null;
      target.shopIconIv = null;
      target.topBarRl = null;
      target.appBarLayout = null;
      target.titleName = null;
      target.sexIv = null;
      target.nobleIv = null;
      target.joinRoomRl = null;
      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the activity.
      this.shopIconView.setOnClickListener(null);
      this.shopIconView = null;
      this.joinRoomView.setOnClickListener(null);
      this.joinRoomView = null;
      super.unbind();
    }
  }
}
