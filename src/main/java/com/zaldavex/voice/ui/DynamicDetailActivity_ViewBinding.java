/*
 * Binds the dynamic detail screen's comment list and input box, and forwards taps on the publish
 * button to the activity's onClick. It implements Unbinder directly, so unbind clears only these
 * views and calls no parent binding.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  private View publishCommonView;

  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    // The rv_common_list field is filled from the rv_content_list id; the two names differ.
    target.rv_common_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_common_list'", RecyclerView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    publishCommonView = Utils.findRequiredView(source, R.id.btn_publish_common, "method 'onClick'");
    publishCommonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_common_list = null;
    target.et_input = null;

    // Clearing the listener releases the anonymous class's reference to the activity.
    publishCommonView.setOnClickListener(null);
    publishCommonView = null;
  }
}
