/*
 * Lays the room's messages out vertically, keeping one adapter per room state. It tracks whether
 * the user is at the bottom, so new lines scroll into view only then.
 */
package com.zaldavex.voice.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;

// Room chat list: shows LiveRoomState.getMessages() through LiveMessageAdapter; follows the newest line while the user is at the bottom.
public class MsgRecylerView extends RecyclerView {
    public boolean autoScroll = true;
    private LiveMessageAdapter adapter;
    private LiveRoomState room;

    public MsgRecylerView(Context context) {
        this(context, null);
    }

    public MsgRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false only at the bottom, so scrolling up turns
                // following off and reaching the end turns it back on.
                autoScroll = !canScrollVertically(1);
            }
        });
    }

    public void bindRoom(LiveRoomState roomState, RoomActionCallback callback) {
        if (roomState == null) return;
        // A different room state gets a fresh adapter over its message list, while the same state
        // just refreshes all rows.
        if (adapter == null || room != roomState) {
            room = roomState;
            adapter = new LiveMessageAdapter(getContext(), roomState.getMessages());
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (autoScroll) scrollToBottom();
    }

    public void scrollToBottom() {
        // This also re-enables following, so after an explicit jump later lines stay in view.
        autoScroll = true;
        if (adapter != null && adapter.getItemCount() > 0) scrollToPosition(adapter.getItemCount() - 1);
    }
}
