/*
 * Ties RoomInfoFragment's cover image, info box and title box to its fields, and sends taps on the
 * cover, background, admin and room-data views to its single onClick. The cover image is both a
 * field and a click target, so it is looked up once and then cast. Each clicked view is held so
 * that unbind can remove its listener. unbind nulls all fields and throws if called twice.
 */
package com.zaldavex.voice.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class RoomInfoFragment_ViewBinding implements Unbinder {
  private RoomInfoFragment target;

  private View viewSetBg;

  private View viewRoomPic;

  private View viewAdmin;

  private View viewRoomData;

  public RoomInfoFragment_ViewBinding(final RoomInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description names both uses, so an error for a missing view mentions both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_room_pic, "field 'mIvRoomPic' and method 'onClick'");
    // castView fails if the view with this id is not an ImageView.
    target.mIvRoomPic = Utils.castView(view, R.id.iv_room_pic, "field 'mIvRoomPic'", ImageView.class);
    viewRoomPic = view;
    // Debouncing keeps a quick double tap on the cover from opening the gallery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdInfo = Utils.findRequiredViewAsType(source, R.id.ed_info, "field 'mEdInfo'", EditText.class);
    target.mEdTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mEdTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_setbg, "method 'onClick'");
    viewSetBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_admin, "method 'onClick'");
    viewAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_data, "method 'onClick'");
    viewRoomData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomInfoFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRoomPic = null;
    target.mEdInfo = null;
    target.mEdTitle = null;

    viewRoomPic.setOnClickListener(null);
    viewRoomPic = null;
    viewSetBg.setOnClickListener(null);
    viewSetBg = null;
    viewAdmin.setOnClickListener(null);
    viewAdmin = null;
    viewRoomData.setOnClickListener(null);
    viewRoomData = null;
  }
}
