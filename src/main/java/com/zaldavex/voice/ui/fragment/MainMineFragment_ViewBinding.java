/*
 * Links MainMineFragment's annotated fields to views in the inflated layout and sends taps on four
 * views to its onClick. The constructor looks up each id in source, failing if a required view is
 * missing or is not the requested class. It keeps the four tap targets in private fields so unbind
 * can detach their listeners. unbind clears eleven fragment fields and four listener references,
 * and it can run only once.
 */
package com.zaldavex.voice.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class MainMineFragment_ViewBinding implements Unbinder {
  public MainMineFragment_ViewBinding(MainMineFragment target, View source) {
    this.target = target;

    // bg and sex are bound as plain View, so no type check is made for them. The others are cast
    // to the class that matches their field.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", RecyclerView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // The field named icon is bound to the ming_icon id, so the field name and the layout id
    // differ here.
    target.icon = Utils.findRequiredViewAsType(source, R.id.ming_icon, "field 'icon'", ImageView.class);
    target.ming_name = Utils.findRequiredViewAsType(source, R.id.ming_name, "field 'ming_name'", TextView.class);
    target.ming_id = Utils.findRequiredViewAsType(source, R.id.ming_id, "field 'ming_id'", TextView.class);
    target.ming_level = Utils.findRequiredViewAsType(source, R.id.ming_level, "field 'ming_level'", TextView.class);
    target.sex = Utils.findRequiredView(source, R.id.ming_sex, "field 'sex'");
    target.count_follow = Utils.findRequiredViewAsType(source, R.id.count_follow, "field 'count_follow'", TextView.class);
    target.count_fans = Utils.findRequiredViewAsType(source, R.id.count_fans, "field 'count_fans'", TextView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    // The four tap targets have no fragment field. Each is reached later only through its private
    // view field.
    View click_follow = Utils.findRequiredView(source, R.id.click_follow, "method 'onClick'");
    viewClickFollow = click_follow;
    // The debouncing listener filters out rapid repeat taps before forwarding to the fragment's
    // onClick.
    click_follow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View click_fans = Utils.findRequiredView(source, R.id.click_fans, "method 'onClick'");
    viewClickFans = click_fans;
    click_fans.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View click_edit = Utils.findRequiredView(source, R.id.click_edit, "method 'onClick'");
    viewClickEdit = click_edit;
    click_edit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View click_mine = Utils.findRequiredView(source, R.id.click_mine, "method 'onClick'");
    viewClickMine = click_mine;
    click_mine.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainMineFragment target = this.target;
    // target is set to null on the next line, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views once they are unbound.
    target.bg = null;
    target.menu = null;
    target.scroll_view = null;
    target.icon = null;
    target.ming_name = null;
    target.ming_id = null;
    target.ming_level = null;
    target.sex = null;
    target.count_follow = null;
    target.count_fans = null;
    target.swip = null;

    // Listeners are removed through the stored views, because these targets are not fragment
    // fields.
    viewClickFollow.setOnClickListener(null);
    viewClickFollow = null;
    viewClickFans.setOnClickListener(null);
    viewClickFans = null;
    viewClickEdit.setOnClickListener(null);
    viewClickEdit = null;
    viewClickMine.setOnClickListener(null);
    viewClickMine = null;
  }

  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private MainMineFragment target;

  private View viewClickFollow;

  private View viewClickFans;

  private View viewClickEdit;

  private View viewClickMine;
}
