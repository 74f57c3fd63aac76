/*
 * Attaches the bottom bar from the inflated layout to the fragment's field and clears that field
 * again on unbind.
 */
package com.zaldavex.voice.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class VoiceAppRankListFragment_ViewBinding implements Unbinder {
  private VoiceAppRankListFragment target;

  public VoiceAppRankListFragment_ViewBinding(VoiceAppRankListFragment target, View source) {
    this.target = target;

    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoiceAppRankListFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom = null;
  }
}
