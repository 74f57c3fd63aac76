/*
 * Points SetBackGroundFragment's recy field at the RecyclerView with id recy in the given root
 * view, and sets it back to null on unbind. The lookup fails if that view is absent or is not a
 * RecyclerView. A second unbind throws IllegalStateException.
 */
package com.zaldavex.voice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class SetBackGroundFragment_ViewBinding implements Unbinder {
  private SetBackGroundFragment target;

  public SetBackGroundFragment_ViewBinding(SetBackGroundFragment target, View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetBackGroundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
  }
}
