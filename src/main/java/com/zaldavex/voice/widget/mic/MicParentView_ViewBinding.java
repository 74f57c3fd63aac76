/*
 * Connects MicParentView's eight seat fields to views found by id inside the given layout view,
 * and clears them again on unbind. The constructor looks up each id and casts the view to
 * MicChildView, throwing if a view is absent or of another type. unbind may run only once.
 */
package com.zaldavex.voice.widget.mic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class MicParentView_ViewBinding implements Unbinder {
  private MicParentView target;

  public MicParentView_ViewBinding(MicParentView target, View view) {
    this.target = target;

    target.firstMcv = Utils.findRequiredViewAsType(view, R.id.first_mic_mcv, "field 'firstMcv'", MicChildView.class);
    target.secondMcv = Utils.findRequiredViewAsType(view, R.id.second_mic_mcv, "field 'secondMcv'", MicChildView.class);
    target.thirdMcv = Utils.findRequiredViewAsType(view, R.id.third_mic_mcv, "field 'thirdMcv'", MicChildView.class);
    target.fourMcv = Utils.findRequiredViewAsType(view, R.id.four_mic_mcv, "field 'fourMcv'", MicChildView.class);
    target.fiveMcv = Utils.findRequiredViewAsType(view, R.id.five_mic_mcv, "field 'fiveMcv'", MicChildView.class);
    target.sixMcv = Utils.findRequiredViewAsType(view, R.id.six_mic_mcv, "field 'sixMcv'", MicChildView.class);
    target.sevenMcv = Utils.findRequiredViewAsType(view, R.id.seven_mic_mcv, "field 'sevenMcv'", MicChildView.class);
    target.eightMcv = Utils.findRequiredViewAsType(view, R.id.eight_mic_mcv, "field 'eightMcv'", MicChildView.class);
  }

  @Override
  public void unbind() {
    MicParentView target = this.target;
    // target doubles as the bound flag, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstMcv = null;
    target.secondMcv = null;
    target.thirdMcv = null;
    target.fourMcv = null;
    target.fiveMcv = null;
    target.sixMcv = null;
    target.sevenMcv = null;
    target.eightMcv = null;
  }
}
