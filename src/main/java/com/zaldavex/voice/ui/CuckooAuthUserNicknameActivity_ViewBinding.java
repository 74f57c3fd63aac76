/*
 * Attaches CuckooAuthUserNicknameActivity's single input field after the base binding runs, and
 * clears it on unbind.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class CuckooAuthUserNicknameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooAuthUserNicknameActivity target;

  public CuckooAuthUserNicknameActivity_ViewBinding(CuckooAuthUserNicknameActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or if it is not an EditText.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  public void unbind() {
    CuckooAuthUserNicknameActivity target = this.target;
    // Guards against unbinding twice; the target reference is cleared before the field is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;

    super.unbind();
  }
}
