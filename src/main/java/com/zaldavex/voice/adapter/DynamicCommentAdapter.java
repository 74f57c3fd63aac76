/*
 * Fills each item_dynamic_common comment row with the commenter's nickname, time, body and avatar;
 * convert simply forwards to convertComment.
 */
package com.zaldavex.voice.adapter;

import android.widget.ImageView;

import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.DynamicCommonListModel;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 动态评论列表
 */
public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicCommonListModel, BaseViewHolder> {
    public DynamicCommentAdapter(List<DynamicCommonListModel> list) {
        super(R.layout.item_dynamic_common, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommonListModel item) {
        convertComment(helper, item);
    }
    /**
     * 评论条目：昵称、时间、内容与头像
     */
    protected void convertComment(BaseViewHolder helper, DynamicCommonListModel item) {
        // Each comment must carry user info, since its nickname and avatar are read here without a
        // null check.
        helper.setText(R.id.item_tv_name, item.getUserInfo().getUser_nickname());
        helper.setText(R.id.item_tv_time, item.getAddtime());
        helper.setText(R.id.item_tv_content, item.getBody());
        // The avatar is loaded with the application context, so this adapter needs no context of
        // its own.
        AppUtils.loadBackgroundImage(CuckooApplication.getInstance(), item.getUserInfo().getAvatar(), (ImageView) helper.getView(R.id.item_iv_avatar), 0);
    }
}
