/*
 * ButterKnife-style binding for the live room's shared views: the constructor lets the parent
 * binding bind its own views, then looks up each required view by id in the source view and stores
 * it, cast, in the matching activity field. unbind nulls the same fields and then calls the
 * parent's unbind, and a second unbind throws because the target has already been cleared.
 */
package com.zaldavex.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldavex.live.view.CuckooRoomContentView;
import com.zaldavex.live.view.CuckooRoomTopView;
import com.zaldavex.live.view.LivePKView;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.orzangleli.xdanmuku.DanmuContainerView;

public class LiveRoomBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveRoomBaseActivity target;

  public LiveRoomBaseActivity_ViewBinding(LiveRoomBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so every
    // layout used with this activity must contain all eleven views.
    target.view_room_top = Utils.findRequiredViewAsType(source, R.id.view_room_top, "field 'view_room_top'", CuckooRoomTopView.class);
    target.bottomInput = Utils.findRequiredViewAsType(source, R.id.bottom_input, "field 'bottomInput'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.roomContentView = Utils.findRequiredViewAsType(source, R.id.room_content_view, "field 'roomContentView'", CuckooRoomContentView.class);
    target.danmuView = Utils.findRequiredViewAsType(source, R.id.danmuView, "field 'danmuView'", DanmuContainerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ll_pk_info = Utils.findRequiredViewAsType(source, R.id.ll_pk_info, "field 'll_pk_info'", LinearLayout.class);
    target.viewLivePkContent = Utils.findRequiredViewAsType(source, R.id.view_pk, "field 'viewLivePkContent'", LivePKView.class);
    target.pk_count_timer = Utils.findRequiredViewAsType(source, R.id.pk_count_timer, "field 'pk_count_timer'", TextView.class);
    target.ll_pk_bg = Utils.findRequiredViewAsType(source, R.id.ll_pk_bg, "field 'll_pk_bg'", LinearLayout.class);
    target.bg_pk_count = Utils.findRequiredViewAsType(source, R.id.bg_pk_count, "field 'bg_pk_count'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveRoomBaseActivity target = this.target;
    // The target is read and nulled before the fields are cleared, so a second call fails fast
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_room_top = null;
    target.bottomInput = null;
    target.bottomLayout = null;
    target.roomContentView = null;
    target.danmuView = null;
    target.etInput = null;
    target.ll_pk_info = null;
    target.viewLivePkContent = null;
    target.pk_count_timer = null;
    target.ll_pk_bg = null;
    target.bg_pk_count = null;

    // The parent clears its own bindings after this class's fields are nulled.
    super.unbind();
  }
}
