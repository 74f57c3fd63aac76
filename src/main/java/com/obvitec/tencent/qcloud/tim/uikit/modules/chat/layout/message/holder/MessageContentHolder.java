/*
 * Builds a chat message row in code inside a RelativeLayout item view: a time text on top and,
 * below it, a horizontal line holding the sender label, a content frame and a hidden progress bar.
 * The subclass supplies the content layout and finds its views during construction. On each bind,
 * layoutViews sets the time, sender label, side alignment and click handlers, then calls
 * layoutVariableViews last so the subclass can fill its own views.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Message row: time, sender icon and a content frame filled by the subclass's layout; own messages on the right.
public abstract class MessageContentHolder extends MessageBaseHolder {
    protected TextView chatTimeText;
    protected TextView userIcon;
    protected FrameLayout msgContentFrame;
    protected ProgressBar sendingProgress;
    private final LinearLayout line;

    public MessageContentHolder(View itemView) {
        super(itemView);
        // The item view must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout root = (RelativeLayout) itemView;
        chatTimeText = new TextView(root.getContext());
        // A generated id is needed so the line below can be placed under this text with the BELOW
        // rule.
        chatTimeText.setId(View.generateViewId());
        root.addView(chatTimeText);
        line = new LinearLayout(root.getContext());
        line.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, chatTimeText.getId());
        root.addView(line, lp);
        userIcon = new TextView(root.getContext());
        msgContentFrame = new FrameLayout(root.getContext());
        sendingProgress = new ProgressBar(root.getContext());
        sendingProgress.setVisibility(View.GONE);
        line.addView(userIcon);
        line.addView(msgContentFrame);
        line.addView(sendingProgress);
        // The subclass layout is attached inside the frame, so initVariableViews can find its
        // views. Both abstract calls run here, before the subclass's own field initializers, so
        // fields set in initVariableViews must not also have initializers.
        LayoutInflater.from(root.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        // The IM timestamp is in seconds and is multiplied by 1000 to get milliseconds, so 1
        // becomes 1000 ms. It is shown as month-day hour:minute.
        chatTimeText.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(msg.getTIMMessage().getTimestamp() * 1000)));
        String nick = msg.getTIMMessage().getNickName();
        // Own messages show a fixed label. Other messages show the nickname, falling back to the
        // sender id when the nickname is null or empty.
        userIcon.setText(msg.isSelf() ? "我" : nick == null || nick.isEmpty() ? String.valueOf(msg.getFromUser()) : nick);
        // END pushes the line's children to the right for own messages and START to the left for
        // others. The gravity is set on every bind because holders are reused.
        line.setGravity(Gravity.CENTER_VERTICAL | (msg.isSelf() ? Gravity.END : Gravity.START));
        // The listeners are recreated on every bind so they capture the current message and
        // position of a reused holder.
        userIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, msg); }
        });
        msgContentFrame.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, msg);
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
        layoutVariableViews(msg, position);
    }
}
