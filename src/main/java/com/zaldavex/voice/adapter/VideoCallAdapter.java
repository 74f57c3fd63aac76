/*
 * Lists video call records with the user's avatar and nickname; convert forwards to
 * convertVideoCall.
 */
package com.zaldavex.voice.adapter;

import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.CuckooVideoCallListModel;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通话
 */
public class VideoCallAdapter extends BaseQuickAdapter<CuckooVideoCallListModel, BaseViewHolder> {
    public VideoCallAdapter(List<CuckooVideoCallListModel> list) {
        super(R.layout.item_video_call_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CuckooVideoCallListModel item) {
        convertVideoCall(helper, item);
    }

    /**
     * 我的页面：视频通话信息
     */
    protected void convertVideoCall(BaseViewHolder helper, CuckooVideoCallListModel item) {
        AppUtils.loadImageSimple(item.getAvatar(), (ImageView) helper.getView(R.id.item_iv_avatar));
        helper.setText(R.id.item_tv_name, item.getUser_nickname());
        // The status view shows the record's creation time; no status text is read from the item.
        helper.setText(R.id.item_tv_status, item.getCreate_time());

    }
}
