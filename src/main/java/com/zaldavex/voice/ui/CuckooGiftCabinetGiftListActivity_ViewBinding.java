/*
 * Binds the activity's required list view from the inflated layout into the activity's field after
 * the base binding runs, and clears that field on unbind so this binding cannot be reused.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class CuckooGiftCabinetGiftListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooGiftCabinetGiftListActivity target;

  public CuckooGiftCabinetGiftListActivity_ViewBinding(CuckooGiftCabinetGiftListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CuckooGiftCabinetGiftListActivity target = this.target;
    // A second unbind call fails here because the first one already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content_list = null;

    super.unbind();
  }
}
