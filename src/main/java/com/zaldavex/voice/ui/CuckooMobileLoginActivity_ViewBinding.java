/*
 * Binds the login screen's views to the fields of CuckooMobileLoginActivity and sends taps on the
 * send-code text and on the submit button to its single onClick, which has to tell them apart by
 * view id. The constructor looks up each view in the inflated layout and fails at once if one is
 * missing; unbind later undoes all of it.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.xiaohaitun.voice.R;

public class CuckooMobileLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind checks for null here to detect a second
   * call.
   */
  private CuckooMobileLoginActivity target;

  private View sendCodeView;

  private View submitView;

  public CuckooMobileLoginActivity_ViewBinding(final CuckooMobileLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    sendCodeView = view;
    // The debouncing listener collapses rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    // The id for et_code resolves from com.example.common.R, so that id is the one the inflated
    // layout has to contain.
    target.et_code = Utils.findRequiredViewAsType(source, com.example.common.R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
    CuckooMobileLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call throw instead of clearing
    // the fields a second time.
    this.target = null;

    target.tv_send_code = null;
    target.et_mobile = null;
    target.et_code = null;

    // Detaching the listeners means the views no longer hold this binding, or the activity through
    // it.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
