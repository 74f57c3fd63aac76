/*
 * Links MainMessageFragment's annotated fields to views in the inflated layout and sends clicks on
 * three views to its onClick. The constructor looks up each id in source and fails if a required
 * view is missing or has the wrong type. It keeps each clickable view in a private field, so
 * unbind can later remove those listeners after clearing the fragment's fields. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.zaldavex.voice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;

public class MainMessageFragment_ViewBinding implements Unbinder {
  public MainMessageFragment_ViewBinding(MainMessageFragment target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    // This view is both a bound field and a click target, so it is looked up once and used for
    // both.
    View rl_system_message = Utils.findRequiredView(source, R.id.rl_system_message, "field 'rl_system_message' and method 'onClick'");
    target.rl_system_message = Utils.castView(rl_system_message, R.id.rl_system_message, "field 'rl_system_message'", RelativeLayout.class);
    viewSystemMessage = rl_system_message;
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding to the fragment's
    // onClick.
    rl_system_message.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_un_read_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_un_read_msg_count, "field 'tv_un_read_msg_count'", TextView.class);
    target.bestFriendMsgContentTv = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'bestFriendMsgContentTv'", TextView.class);
    target.bestFriendMsgNumTv = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'bestFriendMsgNumTv'", TextView.class);
    // iv_contacts is only a click target with no fragment field, so viewContacts is the only
    // reference kept to it.
    View iv_contacts = Utils.findRequiredView(source, R.id.iv_contacts, "method 'onClick'");
    viewContacts = iv_contacts;
    iv_contacts.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View best_friend_invite_rl = Utils.findRequiredView(source, R.id.best_friend_invite_rl, "method 'onClick'");
    viewBestFriendInvite = best_friend_invite_rl;
    best_friend_invite_rl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainMessageFragment target = this.target;
    // target is nulled right after this check, which makes the check catch any second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.rl_system_message = null;
    target.tv_un_read_msg_count = null;
    target.bestFriendMsgContentTv = null;
    target.bestFriendMsgNumTv = null;

    // Listeners are removed through the stored views, because the fragment's fields were already
    // set to null above.
    viewSystemMessage.setOnClickListener(null);
    viewSystemMessage = null;
    viewContacts.setOnClickListener(null);
    viewContacts = null;
    viewBestFriendInvite.setOnClickListener(null);
    viewBestFriendInvite = null;
  }

  private MainMessageFragment target;

  private View viewSystemMessage;

  private View viewContacts;

  private View viewBestFriendInvite;
}
