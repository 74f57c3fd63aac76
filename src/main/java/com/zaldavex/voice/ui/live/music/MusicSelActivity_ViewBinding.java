/*
 * Binds MusicSelActivity's vp, bg, cv, tab1 and ed_music by id and routes clicks on the back view
 * to target.onClick through a debouncing listener. The parent constructor binds the base fields
 * first. unbind clears this class's fields and listener, then hands over to the parent.
 */
package com.zaldavex.voice.ui.live.music;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MusicSelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicSelActivity target;

  /**
   * The back view has no field on the activity, so it is kept here for unbind to detach.
   */
  private View viewBack;

  public MusicSelActivity_ViewBinding(final MusicSelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", MusicControlView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TabLayout.class);
    target.ed_music = Utils.findRequiredViewAsType(source, R.id.ed_music, "field 'ed_music'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicSelActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.bg = null;
    target.cv = null;
    target.tab1 = null;
    target.ed_music = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    // Runs last so the base binding clears its own fields after this one.
    super.unbind();
  }
}
