/*
 * Binds AboutAndFans records into follow_item rows of a quick-adapter list. convert hands each row
 * to bindFans, which loads the avatar, styles the follow button from the focus flag, swaps that
 * button for iv_planning when a voice_id is present, and fills in the level badge, sex icon,
 * nickname and account. Clicks on the avatar, follow button and iv_planning are registered as
 * child clicks so the hosting screen can handle them.
 */
package com.zaldavex.voice.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.json.jsonmodle.AboutAndFans;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<AboutAndFans, BaseViewHolder> {
    List<AboutAndFans> fansList = new ArrayList<>();
    int mode = 0;

    @Override
    protected void convert(BaseViewHolder helper, AboutAndFans item) {
        bindFans(helper, item);
    }

    private Context context;

    public FollowAdapter(Context context, int mode, List<AboutAndFans> fansList) {
        super(R.layout.follow_item, fansList);
        this.fansList = fansList;
        this.mode = mode;
        this.context = context;

    }


    protected void bindFans(BaseViewHolder helper, AboutAndFans bean) {

        // The image is loaded only when the URL passes isTrueUrl; otherwise the ImageView is left
        // as it was.
        if (ApiUtils.isTrueUrl(bean.getAvatar())) {
            AppUtils.loadImageSimple(AppUtils.getFullUrl(bean.getAvatar()), (ImageView) helper.getView(R.id.aboutandans_img));
        }

        helper.setVisible(R.id.aboutandfans_loveme, true);

        // Only a focus value of 1 shows 已关注 with the gray background; any other value shows 关注
        // with the main-color background.
        if (NumberUtils.toInt((Object) bean.getFocus()) == 1) {
            helper.setText(R.id.aboutandfans_loveme, "已关注");
            helper.setBackgroundRes(R.id.aboutandfans_loveme, R.drawable.shape_bt_grayr20);
        } else {
            helper.setText(R.id.aboutandfans_loveme, "关注");
            helper.setBackgroundRes(R.id.aboutandfans_loveme, R.drawable.shape_bt_mainr20);
        }

        // 有 voice_id 时显示 iv_planning，隐藏关注按钮
        if (bean.getVoice_id() != null && !bean.getVoice_id().equals("0")) {
            helper.getView(R.id.aboutandfans_loveme).setVisibility(View.GONE);
            helper.getView(R.id.iv_planning).setVisibility(View.VISIBLE);
        } else {
            // A null voice_id and the literal "0" both take this branch, so the follow button
            // stays visible.
            helper.getView(R.id.aboutandfans_loveme).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_planning).setVisibility(View.GONE);
        }

        ViewUtils.setLevelBadge(mContext,(TextView) helper.getView(R.id.level),bean.getLevel());
        // "1" selects the boy icon; any other value, including null, selects the girl icon.
        helper.setImageResource(R.id.sex, "1".equals(bean.getSex()) ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);
        // These ids reach the quick adapter's child-click listener rather than the row's
        // item-click listener.
        helper.addOnClickListener(R.id.aboutandans_img);
        helper.addOnClickListener(R.id.aboutandfans_loveme);
        helper.addOnClickListener(R.id.iv_planning);
        helper.setText(R.id.name, bean.getUser_nickname());
        // When luck is 0 the raw id is shown, for example id 1234 gives 账号:1234; otherwise luck is
        // shown in its place.
        if (bean.getLuck() == 0) {
            helper.setText(R.id.id, "账号:" + bean.getId());
        } else {
            helper.setText(R.id.id, "账号:" + bean.getLuck());
        }
    }

    @Override
    public int getItemCount() {
        return fansList.size();
    }

}
