/*
 * Text variant of the content row. It inflates message_adapter_content_text into the frame and
 * finds its body text. On each bind it shows the message text over a right bubble for own messages
 * and a left bubble for others.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.R;

// Text message row.
public class MessageTextHolder extends MessageContentHolder {
    private TextView msgBodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        msgBodyText.setText(msg.getText());
        msgContentFrame.setBackgroundResource(msg.isSelf() ? R.drawable.bg_bubble_right : R.drawable.bg_bubble_left);
    }
}
