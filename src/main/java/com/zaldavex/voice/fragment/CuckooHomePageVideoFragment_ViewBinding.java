/*
 * Connects a fragment to its layout by finding the required RecyclerView in the root view and
 * storing it on the fragment; unbind later clears it.
 */
package com.zaldavex.voice.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class CuckooHomePageVideoFragment_ViewBinding implements Unbinder {
  private CuckooHomePageVideoFragment target;

  public CuckooHomePageVideoFragment_ViewBinding(CuckooHomePageVideoFragment target, View source) {
    this.target = target;

    target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CuckooHomePageVideoFragment target = this.target;
    // Unbind works once, because the first call nulls target and any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content_list = null;
  }
}
