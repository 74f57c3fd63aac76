/*
 * Assigns the fragment's web_view, close_view and mProgressBar from views looked up by id in the
 * given root, and unbind sets them back to null. findRequiredView throws when an id is absent, so
 * a layout mismatch fails when binding rather than later.
 */
package com.zaldavex.voice.dialog;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.dialog.webview.BottomWebView;

public class LiveWebViewDialogFragment_ViewBinding implements Unbinder {
  private LiveWebViewDialogFragment target;

  public LiveWebViewDialogFragment_ViewBinding(LiveWebViewDialogFragment target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", BottomWebView.class);
    target.close_view = Utils.findRequiredView(source, R.id.close_view, "field 'close_view'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LiveWebViewDialogFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.close_view = null;
    target.mProgressBar = null;
  }
}
