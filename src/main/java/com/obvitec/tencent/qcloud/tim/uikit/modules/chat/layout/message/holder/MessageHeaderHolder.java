/*
 * Header row of the message list that serves as a loading indicator. setLoadingStatus stores a
 * flag, and layoutViews shows the row at full width while loading or collapses it to zero size
 * otherwise. A new flag value takes effect only at the next layoutViews call.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageHeaderHolder extends MessageBaseHolder {

    public MessageHeaderHolder(View itemView) {
        super(itemView);
    }

    private boolean mLoading;

    public void setLoadingStatus(boolean loading) {
        mLoading = loading;
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (mLoading) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setVisibility(View.VISIBLE);
        } else {
            // Zero size keeps the hidden header from taking space in the list.
            params.height = 0;
            params.width = 0;
            rootView.setVisibility(View.GONE);
        }
        rootView.setLayoutParams(params);
    }
}
