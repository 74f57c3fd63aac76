/*
 * Connects CuckooAuthPhoneActivity's phone, code, send-code and skip views to its fields, and
 * routes clicks on the send-code and skip views to its onClick through debouncing listeners.
 * unbind reverses all of this and may run only once.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class CuckooAuthPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooAuthPhoneActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View viewSendCode;

  private View viewJump;

  public CuckooAuthPhoneActivity_ViewBinding(final CuckooAuthPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    // A required lookup throws if the layout lacks the view, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, com.xiaohaitun.voice.R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, com.xiaohaitun.voice.R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'btn_jump' and method 'onClick'");
    target.btn_jump = Utils.castView(view, R.id.btn_jump, "field 'btn_jump'", Button.class);
    viewJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooAuthPhoneActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.ed_code = null;
    target.tv_send_code = null;
    target.btn_jump = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewJump.setOnClickListener(null);
    viewJump = null;

    super.unbind();
  }
}
