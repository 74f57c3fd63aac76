/*
 * Shows chat lines as plain text rows in a RecyclerView, one row per string, each inflated from
 * item_live_chat and written into that layout's gift_info text view.
 */
package com.zaldavex.voice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list; the constructor and addItems copy entries into it, so later edits to
     * the caller's list are not seen here.
     */
    private List<String> items = new ArrayList<>();
    private Context context;

    public ChatMessageAdapter(List<String> items, Context context) {
        this.items.addAll(items);
        this.context = context;
    }

    /**
     * Appends only and sends no notify call, so the caller must notify the adapter before new rows
     * appear.
     */
    public void addItems(List<String> items) {
        this.items.addAll(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(View.inflate(context, R.layout.item_live_chat, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder viewHolder = (ChatViewHolder)holder;
        // The empty-string concatenation turns a null entry into the text "null" instead of
        // throwing.
        viewHolder.messageText.setText(""+items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        private final TextView messageText;

        public ChatViewHolder(View root) {
            super(root);
            messageText = root.findViewById(R.id.gift_info);
        }
    }
}
