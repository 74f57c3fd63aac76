/*
 * Binds VolumSetDialog's slider and mute icon into its fields, and sends icon taps through a
 * debounced listener to its onClick. The slider gets no listener here, since setup() attaches its
 * change listener. unbind() runs once, clearing both fields and the icon's listener.
 */
package com.zaldavex.voice.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class VolumSetDialog_ViewBinding implements Unbinder {
  private VolumSetDialog target;

  private View muteView;

  public VolumSetDialog_ViewBinding(VolumSetDialog target, View source) {
    this.target = target;

    View view;
    // The slider is looked up and cast in one step because it needs no click listener and no kept
    // view.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.voice_state_view, "field 'muteIv' and method 'onClick'");
    target.muteIv = Utils.castView(view, R.id.voice_state_view, "field 'muteIv'", ImageView.class);
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VolumSetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.muteIv = null;

    muteView.setOnClickListener(null);
    muteView = null;
  }
}
