/*
 * Binds five required text views by id to fields of its activity in the constructor, after the
 * base binding has run. unbind clears them again and throws if called a second time.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class VideoLineEndActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoLineEndActivity targetActivity;

  public VideoLineEndActivity_ViewBinding(VideoLineEndActivity target, View source) {
    super(target, source);

    this.targetActivity = target;

    // Throws if any of these ids is missing or its view is not a TextView, naming the field in the
    // message.
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_gift_name = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    target.tv_video_count = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tv_video_count'", TextView.class);
    target.tv_gift_count = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoLineEndActivity target = this.targetActivity;
    // The cleared reference is what marks a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.targetActivity = null;

    target.tv_evaluate = null;
    target.tv_gift_name = null;
    target.tv_video_name = null;
    target.tv_video_count = null;
    target.tv_gift_count = null;

    super.unbind();
  }
}
