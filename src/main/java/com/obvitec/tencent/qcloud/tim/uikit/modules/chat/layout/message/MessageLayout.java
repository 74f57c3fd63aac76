/*
 * A RecyclerView whose adapter reads the message list held here. addMessage and removeMessage
 * change that list and notify the adapter. getMessages hands out the same list so others can
 * change it in bulk, and they must then notify the adapter themselves. Custom messages get
 * MessageCustomHolder rows and all others MessageTextHolder rows, and every holder receives the
 * one OnItemClickListener.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

// Message list of the open chat: text rows and custom rows (gift, call record, red envelope).
public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MessageLayout(Context context) { this(context, null); }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // The adapter reads messages at bind time, so the list must change only together with a
        // matching notify call.
        setAdapter(new Adapter<MessageBaseHolder>() {
            @NonNull
            @Override
            public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RelativeLayout row = new RelativeLayout(parent.getContext());
                row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // getItemViewType gives view type 1 for custom messages; every other type gets a
                // text row.
                MessageBaseHolder h = viewType == 1 ? new MessageCustomHolder(row) : new MessageTextHolder(row);
                h.setOnItemClickListener(onItemClickListener);
                return h;
            }

            @Override
            public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
                // Set again on every bind, so a listener changed later also reaches holders that
                // already exist.
                holder.setOnItemClickListener(onItemClickListener);
                holder.layoutViews(messages.get(position), position);
            }

            @Override
            public int getItemViewType(int position) { return messages.get(position).isCustom() ? 1 : 0; }

            @Override
            public int getItemCount() { return messages.size(); }
        });
    }

    public List<MessageInfo> getMessages() { return messages; }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        // Notifies only the appended row, then scrolls so the newest message is in view.
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

    public void removeMessage(MessageInfo info) {
        // indexOf uses equals, so the first equal message is removed, and a message not in the
        // list is ignored.
        int at = messages.indexOf(info);
        if (at >= 0) {
            messages.remove(at);
            getAdapter().notifyItemRemoved(at);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // Rebinds every row so visible holders pick up the new listener.
        getAdapter().notifyDataSetChanged();
    }

    /** Long-press menu of a message: delete it from this list. */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Removes the row from this list only; nothing is sent to the IM service here.
                removeMessage(messageInfo);
                return true;
            }
        });
        menu.show();
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /** Look of the list; no custom bubbles are set, so the holders use their own. */
    public static class Properties {
        /**
         * One shared instance for all lists.
         */
        private static final Properties INSTANCE = new Properties();

        public static Properties getInstance() { return INSTANCE; }

        public Drawable getLeftBubble() { return null; }

        public Drawable getRightBubble() { return null; }
    }
}
