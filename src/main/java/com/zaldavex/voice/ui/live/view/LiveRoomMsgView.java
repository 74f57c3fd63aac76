/*
 * Counts ChatMsgHolder events from the default EventBus into the label and resets the count on
 * click. Counting only happens between registerBus and unregisterBus.
 */
package com.zaldavex.voice.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zaldavex.voice.message.ChatMsgHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Private-message entry of the room bottom bar: counts one-to-one messages that arrive while the room is open.
public class LiveRoomMsgView extends AppCompatTextView {
    private int unread;

    public LiveRoomMsgView(Context context) {
        this(context, null);
    }

    public LiveRoomMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("私信");
    }

    public void registerBus() {
        // The isRegistered check lets registerBus be called repeatedly, because EventBus throws
        // when the same subscriber registers a second time.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessage(ChatMsgHolder holder) {
        // Each event adds one regardless of its content, so three events show "私信(3)".
        unread++;
        setText("私信(" + unread + ")");
    }

    @Override
    public boolean performClick() {
        unread = 0;
        setText("私信");
        return super.performClick();
    }
}
