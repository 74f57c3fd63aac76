/*
 * Binds the fragment's rv_content_list field to the required RecyclerView with that id in source,
 * and unbind clears the field again.
 */
package com.zaldavex.voice.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class CuckooHomePageImageFragment_ViewBinding implements Unbinder {
  private CuckooHomePageImageFragment target;

  public CuckooHomePageImageFragment_ViewBinding(CuckooHomePageImageFragment target,
      View source) {
    this.target = target;

    target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CuckooHomePageImageFragment target = this.target;
    // Because this.target is nulled on the first call, any later unbind throws here instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content_list = null;
  }
}
