/*
 * Butter Knife binding that first lets the base list binding bind its own views, then binds the
 * grid and refresh layout fields and the start-live click. unbind clears this class's fields
 * before calling the base unbind.
 */
package com.zaldavex.voice.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseListFragment_ViewBinding;

public class LiveOnlineFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private LiveOnlineFragment target;

  private View viewStartLive;

  public LiveOnlineFragment_ViewBinding(final LiveOnlineFragment target, View source) {
    // The base binding runs first, so its fields are set before this class's are.
    super(target, source);

    this.target = target;

    View view;
    target.mRvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'mRvContentList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    // The button must exist in the layout; findRequiredView fails at bind time if it is missing.
    view = Utils.findRequiredView(source, R.id.tv_start_live, "method 'onClick'");
    viewStartLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field so the view fields can still be cleared.
    LiveOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContentList = null;
    target.mSwRefresh = null;

    viewStartLive.setOnClickListener(null);
    viewStartLive = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
