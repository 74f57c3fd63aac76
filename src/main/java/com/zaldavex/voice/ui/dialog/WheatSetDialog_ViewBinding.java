/*
 * Connects a WheatSetDialog's layout to its fields and click handler; ButterKnife.bind(this, view)
 * finds the class by its <Target>_ViewBinding name. The constructor looks up six ids as required
 * views, which throws if any id is missing from the layout. It casts four of them into the
 * target's TextView fields and sends clicks on all six to target.onClick through debouncing
 * listeners. It keeps its own reference to each view so that unbind can detach the listeners and
 * clear the fields, after which target is null and a second unbind throws.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class WheatSetDialog_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private WheatSetDialog target;

  private View wysm;

  private View brsm;

  private View zjsm;

  private View sqsm;

  private View music;

  private View closeMic;

  public WheatSetDialog_ViewBinding(WheatSetDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.click_wysm, "field 'wysm' and method 'onClick'");
    target.wysm = Utils.castView(view, R.id.click_wysm, "field 'wysm'", TextView.class);
    wysm = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_brsm, "field 'brsm' and method 'onClick'");
    target.brsm = Utils.castView(view, R.id.click_brsm, "field 'brsm'", TextView.class);
    brsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_zjsm, "field 'zjsm' and method 'onClick'");
    target.zjsm = Utils.castView(view, R.id.click_zjsm, "field 'zjsm'", TextView.class);
    zjsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_sqsm, "field 'sqsm' and method 'onClick'");
    target.sqsm = Utils.castView(view, R.id.click_sqsm, "field 'sqsm'", TextView.class);
    sqsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The music and close-mic views have no field on the target, so only their listener and a
    // local reference are kept.
    view = Utils.findRequiredView(source, R.id.click_music, "method 'onClick'");
    music = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_close_mic, "method 'onClick'");
    closeMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WheatSetDialog target = this.target;
    // Reading and clearing target first makes a second unbind fail right away instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wysm = null;
    target.brsm = null;
    target.zjsm = null;
    target.sqsm = null;

    // Each listener is detached before the reference is dropped, so the views no longer hold the
    // anonymous listeners that point back to the target.
    wysm.setOnClickListener(null);
    wysm = null;
    brsm.setOnClickListener(null);
    brsm = null;
    zjsm.setOnClickListener(null);
    zjsm = null;
    sqsm.setOnClickListener(null);
    sqsm = null;
    music.setOnClickListener(null);
    music = null;
    closeMic.setOnClickListener(null);
    closeMic = null;
  }
}
