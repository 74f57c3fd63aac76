/*
 * Binds the keyword box, pager, tab layout and history flow layout of CuckooSearchActivity, and
 * wires the search, cancel, close and clear-history views to its single onClick, which branches on
 * view id. Each lookup fails at once if its id is missing from the layout, and the error message
 * names the field or method. unbind clears the four fields, detaches the four listeners and throws
 * if it is called a second time.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.zaldavex.voice.widget.FlowLayout;
import com.google.android.material.tabs.TabLayout;

public class CuckooSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooSearchActivity target;

  /**
   * These click views are kept only so that unbind can remove their listeners; none of them is
   * assigned to the activity.
   */
  private View searchView;

  private View cancelView;

  private View searchCloseView;

  private View emptyingHistoryView;

  public CuckooSearchActivity_ViewBinding(final CuckooSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the view is of the named class and fails if it is
    // not.
    target.et_key_word = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'et_key_word'", EditText.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TabLayout.class);
    target.historyTableLayout = Utils.findRequiredViewAsType(source, R.id.history_table_layout, "field 'historyTableLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    // The debouncing listener collapses rapid repeat taps before they reach onClick; the same
    // pattern repeats for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_search_close, "method 'onClick'");
    searchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.emptying_search_history, "method 'onClick'");
    emptyingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call hits the check above instead of reaching click views that
    // are already null.
    this.target = null;

    target.et_key_word = null;
    target.vp = null;
    target.tab1 = null;
    target.historyTableLayout = null;

    searchView.setOnClickListener(null);
    searchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchCloseView.setOnClickListener(null);
    searchCloseView = null;
    emptyingHistoryView.setOnClickListener(null);
    emptyingHistoryView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
