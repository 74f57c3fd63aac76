/*
 * Fills the activity's list field from the root view passed to the constructor and clears it on
 * unbind, calling the base class in both steps so its bindings follow the same lifecycle.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class CuckooGuildListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooGuildListActivity target;

  public CuckooGuildListActivity_ViewBinding(CuckooGuildListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CuckooGuildListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing fields makes any later unbind hit the check above.
    this.target = null;

    target.rv_content_list = null;

    super.unbind();
  }
}
