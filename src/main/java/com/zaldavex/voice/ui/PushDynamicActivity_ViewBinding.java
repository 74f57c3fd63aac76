/*
 * Binds PushDynamicActivity's views from a source view into the activity's fields and routes
 * clicks on five of them to target.onClick; unbind undoes both. Each clickable view is also held
 * in a field of its own, so that unbind can detach its listener. unbind may be called only once,
 * because a second call finds target already cleared and throws.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.audiorecord.view.CommonSoundItemView;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class PushDynamicActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind detects that the bindings are already
   * gone.
   */
  private PushDynamicActivity target;

  private View voiceRecordView;

  private View videoRecordView;

  private View inputView;

  private View pushView;

  private View cancelView;

  public PushDynamicActivity_ViewBinding(final PushDynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup requires the id to exist in source, and the description string names the field
    // and method in the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.btn_voice_record, "field 'mBtnVoiceRecord' and method 'onClick'");
    target.mBtnVoiceRecord = Utils.castView(view, R.id.btn_voice_record, "field 'mBtnVoiceRecord'", Button.class);
    voiceRecordView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video_record, "field 'mBtnVideoRecord' and method 'onClick'");
    target.mBtnVideoRecord = Utils.castView(view, R.id.btn_video_record, "field 'mBtnVideoRecord'", Button.class);
    videoRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mark'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.soundItemView = Utils.findRequiredViewAsType(source, R.id.pp_sound_item_view, "field 'soundItemView'", CommonSoundItemView.class);
    // The input area, push and cancel views only receive click listeners; no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.rl_input, "method 'onClick'");
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push, "method 'onClick'");
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so that it can be cleared first and still be used to null the
    // activity's fields.
    PushDynamicActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBtnVoiceRecord = null;
    target.mBtnVideoRecord = null;
    target.mEtInput = null;
    target.mark = null;
    target.recyclerView = null;
    target.soundItemView = null;

    // Removes each listener so that the views no longer hold a path back to the activity once
    // unbind has finished.
    voiceRecordView.setOnClickListener(null);
    voiceRecordView = null;
    videoRecordView.setOnClickListener(null);
    videoRecordView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
