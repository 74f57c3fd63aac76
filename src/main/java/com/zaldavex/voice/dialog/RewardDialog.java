/*
 * Shows a red-packet reward in a centred dialog with a rounded, transparent background; one layout
 * holds both an unopened and an opened section. The constructor sets the layout, binds the views
 * and fills the section chosen by isUnopened through refreshContent. Tapping the unopened section
 * swaps the background, hides that section, shows the opened one, clears isUnopened and refills.
 * The opened text depends on whether the current user, compared by id from SaveData, is the
 * sender.
 */
package com.zaldavex.voice.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnenor.common.utils.GlideUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.shape.CornerLayerDrawable;
import com.zaldavex.voice.utils.ViewUtils;
import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateReword;
import com.http.okhttp.base.SaveData;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardDialog extends BaseCenterDialog implements View.OnClickListener {
    @BindView(R.id.reward_root_rl)
    RelativeLayout rawardRootRl;

    @BindView(R.id.ren_bag_un_open_cl)
    ConstraintLayout unOpenRootCl;
    @BindView(R.id.ren_bag_un_open_head_civ)
    CircleImageView unOpenHeadCiv;
    @BindView(R.id.ren_bag_un_open_name_tv)
    TextView unOpenNameTv;
    @BindView(R.id.ren_bag_un_open_content_tv)
    TextView unOpenContentTv;

    @BindView(R.id.ren_bag_open_cl)
    ConstraintLayout openRootCl;
    @BindView(R.id.ren_bag_open_head_civ)
    CircleImageView openHeadCiv;
    @BindView(R.id.ren_bag_open_name_tv)
    TextView openNameTv;
    @BindView(R.id.ren_bag_open_content_tv)
    TextView openContentTv;
    @BindView(R.id.ren_bag_open_coin_tv)
    TextView openCoinTv;

    private Context context;
    /**
     * Selects which section refreshContent fills; it starts false, so the constructor fills the
     * opened section.
     */
    private boolean isUnopened = false;
    private CustomMsgPrivateReword rewardJson;

    public RewardDialog(Context context, CustomMsgPrivateReword rewardJson) {
        super(context, R.style.dialogBlackBg);
        this.rewardJson = rewardJson;
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.dialog_reward_layout);
        ButterKnife.bind(this);
        // Sets corners of radius 30 with a transparent fill while keeping the content view's
        // existing padding.
        ViewUtils.setBackgroundKeepPadding(getContentView(), new CornerLayerDrawable()
                .setFillColor(Color.TRANSPARENT)
                .setCornerRadius(30.0F));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        onReady();
        refreshContent();
    }

    /**
     * Only the chosen section's views are written. In the opened case the stored user id is
     * compared with the sender id: a match gives "you sent to <recipient>" text, and anything else
     * gives "you received from <sender nickname>".
     */
    private void refreshContent() {
        if (isUnopened) {
            GlideUtils.loadHeadImgToView(rewardJson.getSender().getAvatar(), unOpenHeadCiv);
            unOpenNameTv.setText(rewardJson.getSender().getUser_nickname() + " 的红包");
            unOpenContentTv.setText(rewardJson.getTo_send_content());
        } else {
            GlideUtils.loadHeadImgToView(rewardJson.getSender().getAvatar(), openHeadCiv);
            if (SaveData.getInstance().id.equals(rewardJson.getSender().getId())) {
                openNameTv.setText("你发给 " + rewardJson.getTo_send_name() + " 的红包");
            } else {
                openNameTv.setText("你收到 " + rewardJson.getSender().getUser_nickname() + " 的红包");
            }
            openContentTv.setText(rewardJson.getTo_send_content());
            openCoinTv.setText(rewardJson.getTo_send_coin());
        }
    }

    @Override
    @OnClick(R.id.ren_bag_un_open_cl)
    public void onClick(View v) {
        switch (v.getId()){
            // Background and visibility switch first; isUnopened is then cleared so refreshContent
            // writes into the opened views that are now on screen.
            case R.id.ren_bag_un_open_cl:
                rawardRootRl.setBackgroundResource(R.mipmap.red_bag_open_bac);
                unOpenRootCl.setVisibility(View.GONE);
                openRootCl.setVisibility(View.VISIBLE);
                isUnopened = false;
                refreshContent();
                break;
        }
    }

    private void onReady() {
    }
}
