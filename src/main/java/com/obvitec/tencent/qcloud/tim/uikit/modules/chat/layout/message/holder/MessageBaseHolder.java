/*
 * Base view holder for one chat message row. It keeps the row's root view, the shared
 * MessageLayout.Properties instance and a click listener, and leaves binding a message at a list
 * position to subclasses through layoutViews.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

// Row of the message list.
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected MessageLayout.Properties properties = MessageLayout.Properties.getInstance();
    /**
     * Null until setOnItemClickListener is called, so every use must check for null first.
     */
    protected MessageLayout.OnItemClickListener onItemClickListener;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) { onItemClickListener = listener; }

    public abstract void layoutViews(MessageInfo msg, int position);
}
