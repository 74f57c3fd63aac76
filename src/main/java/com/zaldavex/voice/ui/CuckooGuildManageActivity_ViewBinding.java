/*
 * Wires the guild management screen: six display views are looked up by id and assigned to the
 * activity's fields, and three clickable rows get debounced listeners that all forward to the
 * activity's single onClick with the clicked view. The row views are kept in this binding's own
 * fields, since the activity has none for them, and unbind needs them to detach the listeners.
 * Unbind first clears the display fields, then removes each row's listener and reference, and
 * calls the base unbind last.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooGuildManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooGuildManageActivity target;

  private View viewManage;

  private View viewApply;

  private View viewSelectIncome;

  public CuckooGuildManageActivity_ViewBinding(CuckooGuildManageActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for each clickable row before its reference is saved to the matching
    // field.
    View view;
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", CircleImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_day_total = Utils.findRequiredViewAsType(source, R.id.tv_day_total, "field 'tv_day_total'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_manage, "method 'onClick'");
    viewManage = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClick'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_income, "method 'onClick'");
    viewSelectIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooGuildManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_introduce = null;
    target.tv_name = null;
    target.iv_logo = null;
    target.tv_num = null;
    target.tv_day_total = null;
    target.tv_total = null;

    // Listeners are removed before the references are dropped, so the row views stop holding
    // listeners that capture the activity.
    viewManage.setOnClickListener(null);
    viewManage = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewSelectIncome.setOnClickListener(null);
    viewSelectIncome = null;

    super.unbind();
  }
}
