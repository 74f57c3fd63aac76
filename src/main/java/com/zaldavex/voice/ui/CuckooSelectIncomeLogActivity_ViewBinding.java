/*
 * Binds the start and end time labels, content list and id input of CuckooSelectIncomeLogActivity.
 * It makes the start-time row, the end-time row and the submit button all call the activity's
 * onClick, which has to branch on the clicked view's id. The taps land on the rows, not on the
 * time labels. A lookup fails at once, with a message naming the field, if its id is absent;
 * unbind undoes every binding and throws on a second call.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class CuckooSelectIncomeLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooSelectIncomeLogActivity target;

  /**
   * Held only so that unbind can detach the listeners from these views.
   */
  private View startTimeView;

  private View endTimeView;

  private View submitView;

  public CuckooSelectIncomeLogActivity_ViewBinding(final CuckooSelectIncomeLogActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each typed lookup also checks the view's class and fails if it does not match the named
    // type.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    startTimeView = view;
    // Taps go through a debouncing listener, which drops rapid repeats before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This id comes from com.xiaohaitun.voice.R while the others use com.zaldavex.voice.R. It must
    // still match the id in the inflated layout.
    view = Utils.findRequiredView(source, com.xiaohaitun.voice.R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooSelectIncomeLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields are cleared is what makes a second unbind call
    // throw at the check above.
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.rv_content_list = null;
    target.et_id = null;

    // Detaching the listeners drops each view's reference to this binding, and through it to the
    // activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
