/*
 * Renders custom chat messages whose JSON payload sits in the IM message's custom element.
 * layoutVariableViews reads the payload's type field and calls toHideLayout to show one container:
 * gift, call, red envelope or generic. It then decodes the same string again into a bean for that
 * type and fills the container from it. Bubble drawables come from the holder's properties for the
 * left or right side, falling back to built-in resources, and setParentContentBac decides whether
 * the outer content frame keeps a bubble. Clicks on a call row start a video call back to the
 * sender, and clicks on an envelope post an event on the default EventBus.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.gift.model.LiveGiftToBean;
import com.ixnenor.common.utils.GlideUtils;
import com.obvitec.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.obvitec.tencent.qcloud.tim.uikit.base.Common;
import com.obvitec.tencent.qcloud.tim.uikit.event.EventToShowRedBagMessage;
import com.obvitec.tencent.qcloud.tim.uikit.json.CustomJson;
import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateReword;
import com.obvitec.tencent.qcloud.tim.uikit.model.CustomChatBean;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.obvitec.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;

public class MessageCustomHolder extends MessageContentHolder implements ICustomMessageViewGroup {

    private int[] diceDrawableIds = {R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3, R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6};
    private int[] jspDrawableIds = {R.drawable.jsb_1, R.drawable.jsb_2, R.drawable.jsb_3};
    //消息内容
    private TextView msgBodyText;
    /**
     * Red envelope container; toHideLayout shows or hides it directly rather than through a parent
     * layout.
     */
    private RelativeLayout redBagRl;
    private TextView rewardContentTv;
    //父布局
    private RelativeLayout ll_gift, ll_tel, ll_normal, ll_system, ll_map;
    //礼物布局
    private ImageView giftImageRight, giftImageLeft;
    /**
     * Carries the bubble background for gift messages, because the outer content frame's bubble is
     * cleared for that type.
     */
    private LinearLayout giftInfoLl;
    //地图布局
    private TextView addrTitleTv, addrLocationTv;
    private ImageView addrLocationIv;
    //通用布局
    private TextView normalTv;
    private TextView syetemMsgTv;
    //通话布局
    private RelativeLayout telphoneLl;
    private ImageView telphoneLeftIv, telphoneRightIv;
    /**
     * Shows the call summary; its colour depends on which side sent the message.
     */
    private TextView telphoneCenterTv;

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // Layout inflated into the holder's variable area; it must contain every id that
        // initVariableViews looks up.
        return R.layout.test_custom_message_layout1;
    }

    @Override
    public void initVariableViews() {
        // Views are found once per holder and then reused for each message bound to it, so
        // layoutVariableViews sets visibility again on every bind.
        msgBodyText = rootView.findViewById(R.id.test_custom_message_tv);
        ll_gift = rootView.findViewById(R.id.ll_gift);
        ll_map = rootView.findViewById(R.id.ll_map);
        ll_normal = rootView.findViewById(R.id.ll_normal);
        ll_system = rootView.findViewById(R.id.ll_system);
        ll_tel = rootView.findViewById(R.id.ll_tel);
        //礼物布局
        giftImageRight = rootView.findViewById(R.id.test_custom_message_icon_right);
        giftImageLeft = rootView.findViewById(R.id.test_custom_message_icon_left);
        giftInfoLl = rootView.findViewById(R.id.gift_info_ll);
        //地图布局
        addrTitleTv = rootView.findViewById(R.id.map_addr_title_tv);
        addrLocationTv = rootView.findViewById(R.id.map_addr_location_tv);
        addrLocationIv = rootView.findViewById(R.id.map_addr_location_iv);
        //通用布局
        normalTv = rootView.findViewById(R.id.tv_normal);
        syetemMsgTv = rootView.findViewById(R.id.system_msg_tv);
        //双向通话布局
        telphoneLl = rootView.findViewById(R.id.telphone_info_ll);
        telphoneLeftIv = rootView.findViewById(R.id.tel_left_icon_iv);
        telphoneCenterTv = rootView.findViewById(R.id.tel_center_title_tv);
        telphoneRightIv = rootView.findViewById(R.id.tel_right_icon_tv);
        //红包布局
        redBagRl = rootView.findViewById(R.id.red_bag_rl);
        rewardContentTv = rootView.findViewById(R.id.tv_msg);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // Precondition: the message has a custom element, since its data bytes are read without a
        // check.
        V2TIMMessage timMessage = msg.getTIMMessage();
        String customData = new String(timMessage.getCustomElem().getData());  //消息内容
        Log.e("layoutVariableViews", "" + customData);
        //获取消息中的type
        CustomJson customJson = null;
        // Bad JSON is logged and leaves customJson null; Gson also returns null for an empty
        // payload. Both cases give type -1, which falls to the unknown-type branch.
        try {
            customJson = new Gson().fromJson(customData, CustomJson.class);
        } catch (Exception e) {
            LogUtils.e("layoutVariableViews", "invalid json: " + customData);
        }
        int customType = customJson == null ? -1 : customJson.getType();
        // Visibility is set before the branches run, so the gift, call or envelope container from
        // an earlier bind does not stay visible.
        toHideLayout(customType);
        if (customType == 23) {// 礼物消息 送礼物 了
            //显示礼物布局
            sendingProgress.setVisibility(View.GONE);
            // The outer frame loses its bubble; the bubble is drawn on giftInfoLl instead.
            setParentContentBac(msg, true);
            // The cast requires msgBodyText's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgBodyText.getLayoutParams();
            if (msg.isSelf()) {
                // newDrawable() from the constant state gives each row its own drawable instance
                // instead of sharing one object between views.
                if (properties.getRightBubble() == null || properties.getRightBubble().getConstantState() == null) {
                    giftInfoLl.setBackgroundResource(R.drawable.bg_bubble_right);
                } else {
                    giftInfoLl.setBackground(properties.getRightBubble().getConstantState().newDrawable());
                    // Setting the same params again requests a new layout pass.
                    giftInfoLl.setLayoutParams(giftInfoLl.getLayoutParams());
                }
                // Own messages show the gift icon at the left of the bubble, with a 10dp left
                // margin on the text. Received messages show it at the right, with margins of 5dp
                // left and 17dp right.
                giftImageLeft.setVisibility(View.VISIBLE);
                giftImageRight.setVisibility(View.GONE);
                layoutParams.setMargins(ConvertUtils.dp2px(10), 0, 0, 0);
            } else {
                if (properties.getLeftBubble() == null || properties.getLeftBubble().getConstantState() == null) {
                    giftInfoLl.setBackgroundResource(R.drawable.bg_bubble_left);
                } else {
                    giftInfoLl.setBackground(properties.getLeftBubble().getConstantState().newDrawable());
                    giftInfoLl.setLayoutParams(giftInfoLl.getLayoutParams());
                }
                giftImageLeft.setVisibility(View.GONE);
                giftImageRight.setVisibility(View.VISIBLE);
                layoutParams.setMargins(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(17), 0);
            }

            // The same payload is decoded a second time, now into the gift bean. If parsing fails
            // or returns null, the method returns before the text and icon are set.
            LiveGiftToBean giftBean = null;
            try {
                LogUtils.d("礼物消息 ：" + customData);
                giftBean = new Gson().fromJson(customData, LiveGiftToBean.class);
            } catch (Exception e) {
                LogUtils.e("私聊礼物", "invalid json: " + customData);
            }
            if (giftBean == null) {
                LogUtils.e("私聊礼物", "No Custom Data: " + customData);
            }

            if (giftBean == null) {
                return;
            }

            msgBodyText.setText(giftBean.getFrom_msg());
            if (msg.isSelf()) {
                // White text on the sender's own bubble, dark grey on the other side's.
                msgBodyText.setTextColor(TUIKitImpl.getAppContext().getResources().getColor(R.color.white));
            } else {
                msgBodyText.setTextColor(TUIKitImpl.getAppContext().getResources().getColor(R.color.color_black_333333));
            }

            if (msg.isSelf()) {
                // The icon is loaded into whichever image view was made visible above for this
                // side.
                GlideUtils.loadImgToViewNoEmpty(TUIKitImpl.getAppContext(), giftBean.getProp_icon(), giftImageLeft);
            } else {
                GlideUtils.loadImgToViewNoEmpty(TUIKitImpl.getAppContext(), giftBean.getProp_icon(), giftImageRight);
            }
            return;
        } else if (customType == 13 || customType == 14) {//双向通话
            // Call rows keep the outer bubble, chosen by side.
            setParentContentBac(msg, false);
            // The call type used below comes from this bean, not from customJson.
            CustomChatBean customChatBean = new Gson().fromJson(customData, CustomChatBean.class);
            int type = customChatBean.getType();
            sendingProgress.setVisibility(View.GONE);
            if (msg.isSelf()) {
                telphoneCenterTv.setTextColor(TUIKitImpl.getAppContext().getResources().getColor(R.color.white));
                telphoneRightIv.setVisibility(View.VISIBLE);
                telphoneLeftIv.setVisibility(View.GONE);
                // A call_type of "1" picks the telephone icon; any other value, including null,
                // picks the stop icon.
                if ("1".equals(customChatBean.getCall_type())) {
                    telphoneRightIv.setImageResource(R.mipmap.telephone_right_icon);
                } else {
                    telphoneRightIv.setImageResource(R.mipmap.tel_stop_right_icon);
                }
            } else {
                telphoneCenterTv.setTextColor(TUIKitImpl.getAppContext().getResources().getColor(R.color.color_black_333333));
                telphoneRightIv.setVisibility(View.GONE);
                telphoneLeftIv.setVisibility(View.VISIBLE);
                if ("1".equals(customChatBean.getCall_type())) {
                    telphoneLeftIv.setImageResource(R.mipmap.telephone_left_icon);
                } else {
                    telphoneLeftIv.setImageResource(R.mipmap.tel_stop_left_icon);
                }
            }
            // Only types 13 and 14 reach this branch. An empty msg_content shows the fixed "连接失败"
            // text.
            switch (type) {
                case 13:
                case 14:
                    telphoneCenterTv.setText(TextUtils.isEmpty(customChatBean.getMsg_content()) ? "连接失败" : customChatBean.getMsg_content() + "");
                    break;
                default:
                    normalTv.setText("连接失败");
                    break;
            }
            // Stored in finals so the listener uses the values from this bind.
            final String callType = customChatBean.getCall_type();
            // A missing sender leaves userId null, and clicks on a received row then do nothing.
            final String userId = customChatBean.getSender() != null ? customChatBean.getSender().getId() : null;
            // The listener is replaced on every bind. A click on an own row only shows a toast. A
            // click on a received row calls back with mode 1 when call_type is "1" and with mode 2
            // otherwise.
            telphoneLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msg.isSelf()) {
                        ToastUtils.showShort("请点击对方消息进行回拨");
                    } else if (userId != null) {
                        if ("1".equals(callType)) {
                            Common.callVideo(TUIKitImpl.getChatAcitivty(), userId, 1);
                        } else {
                            Common.callVideo(TUIKitImpl.getChatAcitivty(), userId, 2);
                        }
                    }
                }
            });

            return;
        } else if (customType == 26) {  // 私聊红包
            // The envelope image is the background, so the outer bubble is cleared.
            setParentContentBac(msg, true);
            // The decoded bean is captured by the click listener below and sent with the event.
            final CustomMsgPrivateReword customChat = new Gson().fromJson(customData, CustomMsgPrivateReword.class);
            if (msg.isSelf()) {
                redBagRl.setBackgroundResource(R.mipmap.red_bag_right_bac);
                // Both sides use top gravity; only the background image differs.
                redBagRl.setGravity(Gravity.TOP);
            } else {
                redBagRl.setBackgroundResource(R.mipmap.red_bag_left_bac);
                redBagRl.setGravity(Gravity.TOP);
            }
            // The other side's row is named by the sender the envelope carries.
            if (!msg.isSelf() && customChat.getSender() != null) userIcon.setText(customChat.getSender().getUser_nickname());
            rewardContentTv.setText("" + customChat.getTo_send_content());
            // Tapping the envelope passes this message's bean to sendRewardMsg.
            redBagRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRewardMsg(customChat);
                }
            });
        } else { // 未知类型
            // Handles every type not listed above, including -1 from unreadable JSON.
            sendingProgress.setVisibility(View.GONE);
            normalTv.setText("未知数据类型");
            return;
        }
    }

    /**
     * Wraps the envelope bean in an event and posts it on the default EventBus, so every
     * subscriber registered for that event type receives it.
     */
    private void sendRewardMsg(CustomMsgPrivateReword customChat) {
        EventToShowRedBagMessage messageEvent = new EventToShowRedBagMessage();
        messageEvent.setCustomMsgPrivateReword(customChat);
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
    }

    /**
     * @param isHide 是否去掉气泡背景
     */
    private void setParentContentBac(MessageInfo msg, boolean isHide) {
        // When isHide is true the frame background is cleared. When false, the side's custom
        // bubble is used if it has a constant state, otherwise the built-in bubble resource.
        if (isHide) {
            msgContentFrame.setBackground(null);
        } else {
            if (msg.isSelf()) {
                if (properties.getRightBubble() == null || properties.getRightBubble().getConstantState() == null) {
                    msgContentFrame.setBackgroundResource(R.drawable.bg_bubble_right);
                } else {
                    msgContentFrame.setBackground(properties.getRightBubble().getConstantState().newDrawable());
                }
            } else {
                if (properties.getLeftBubble() == null || properties.getLeftBubble().getConstantState() == null) {
                    msgContentFrame.setBackgroundResource(R.drawable.bg_bubble_left);
                } else {
                    msgContentFrame.setBackground(properties.getLeftBubble().getConstantState().newDrawable());
                    msgContentFrame.setLayoutParams(msgContentFrame.getLayoutParams());
                }
            }
        }

    }

    /**
     * Exactly one of the four containers ends up visible: 23 shows the gift, 26 the envelope, 13
     * or 14 the call, and any other value the generic view. ll_map and ll_system are not changed
     * here.
     */
    private void toHideLayout(int type) {
        if (type == 23) {
            ll_gift.setVisibility(View.VISIBLE);
            ll_normal.setVisibility(View.GONE);
            ll_tel.setVisibility(View.GONE);
            redBagRl.setVisibility(View.GONE);
        } else if (type == 26) {
            ll_gift.setVisibility(View.GONE);
            ll_normal.setVisibility(View.GONE);
            ll_tel.setVisibility(View.GONE);
            redBagRl.setVisibility(View.VISIBLE);
        } else if (type == 13 || type == 14) {
            ll_gift.setVisibility(View.GONE);
            ll_normal.setVisibility(View.GONE);
            ll_tel.setVisibility(View.VISIBLE);
            redBagRl.setVisibility(View.GONE);
        } else {
            ll_gift.setVisibility(View.GONE);
            ll_normal.setVisibility(View.VISIBLE);
            ll_tel.setVisibility(View.GONE);
            redBagRl.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the root with the time text at index 0 and the given view at index 1. A null view
     * leaves only the time text. The cast requires the root to be a RelativeLayout.
     */
    @Override
    public void addMessageItemView(View view) {
        ((RelativeLayout) rootView).removeAllViews();
        ((RelativeLayout) rootView).addView(chatTimeText, 0);
        if (view != null) {
            ((RelativeLayout) rootView).addView(view, 1);
        }
    }

    @Override
    public void addMessageContentView(View view) {
        // A null view is ignored and the current content stays.
        if (view == null) {
            return;
        }
        // Clears the frame so it holds only the new view.
        msgContentFrame.removeAllViews();
        msgContentFrame.addView(view);
    }

    /**
     * 50dp converted to pixels once, when the class is loaded.
     */
    private static final int AUDIO_HEIGHT = ScreenUtil.getPxByDp(50);

}
