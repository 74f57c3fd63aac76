/*
 * Binds invitee rows to item_invite_user_list: each item is cast to InviteUserListModel and shown
 * as an avatar, a nickname and a total-reward line.
 */
package com.zaldavex.voice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.InviteUserListModel;
import com.zaldavex.voice.utils.AppUtils;

import java.util.List;

public class InviteUserListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    private Context context;
    public InviteUserListAdapter(Context context, List<InviteUserListModel> data) {
        super(R.layout.item_invite_user_list, data);
        this.context = context;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
        bindInviteUser(helper, (InviteUserListModel) item);
    }

    protected void bindInviteUser(com.chad.library.adapter.base.BaseViewHolder helper, InviteUserListModel model) {
        // The avatar field goes through getFullUrl before loading, and the stored Context is used
        // as the image-load context.
        AppUtils.loadEmptyPlaceholderImage(context, AppUtils.getFullUrl(model.getAvatar()), (ImageView) helper.getView(R.id.item_iv_avatar));
        helper.setText(R.id.item_tv_name, model.getUser_nickname());
        // The income is prefixed with 总奖励:, so a total of 30 is shown as "总奖励:30".
        helper.setText(R.id.item_tv_income, "总奖励:" + model.getIncome_total());
    }
}
