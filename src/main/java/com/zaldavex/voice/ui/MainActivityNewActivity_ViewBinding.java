/*
 * Binds the bottom tab and the ViewPager of the main layout onto MainActivityNewActivity's fields
 * after the base binding runs, and throws at bind time if either id is missing or has another
 * type. unbind nulls both fields and then unbinds the base, and a second unbind throws.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.zaldavex.voice.widget.MainBottomTab;

public class MainActivityNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivityNewActivity target;

  public MainActivityNewActivity_ViewBinding(MainActivityNewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MainBottomTab.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivityNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;

    super.unbind();
  }
}
