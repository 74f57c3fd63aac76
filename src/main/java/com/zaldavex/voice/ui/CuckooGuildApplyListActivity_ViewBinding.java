/*
 * Looks up the list view and the pull-to-refresh container by id in the given root view and stores
 * them in the activity's fields; unbind clears both fields, then lets the base class clear its own
 * bindings.
 */
package com.zaldavex.voice.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class CuckooGuildApplyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooGuildApplyListActivity target;

  public CuckooGuildApplyListActivity_ViewBinding(CuckooGuildApplyListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup fails at bind time if the layout lacks this id or the view has another class, so
    // a layout change shows up at once.
    target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
    target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CuckooGuildApplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content_list = null;
    target.sw_refresh = null;

    super.unbind();
  }
}
