/*
 * One-to-one chat screen for the user whose id arrives in the intent extra "to_user_id". initView
 * prepares the chat layout and title bar, then starts two server requests. One loads the peer's
 * profile and payment flags into a ChatInfo and closes the screen on any failure; the other shows
 * or hides the reward button. Once the profile arrives, showChatInfo wires message clicks, gift
 * sending and the red-envelope screen, and starts the gift and SVGA animation players; finish
 * stops them again. A reward picked on the red-envelope screen comes back through onActivityResult
 * and is sent as a custom JSON message.
 */
package com.zaldavex.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.ixnenor.common.gift.anim.GiftAnimationContentView;
import com.ixnenor.common.gift.model.LiveGiftToBean;
import com.ixnenor.common.json.JsonRequestDoPrivateChat;
import com.ixnenor.common.utils.StringUtils;
import com.zaldavex.live.view.LiveSvgaView;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.dialog.RewardDialog;
import com.zaldavex.voice.json.JsonGetHaveRedBagBalance;
import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateReword;
import com.zaldavex.voice.ui.RedEnvelopeActivity;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
import com.obvitec.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.obvitec.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.obvitec.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.obvitec.tencent.qcloud.tim.uikit.event.EventToShowRedBagMessage;
import com.obvitec.tencent.qcloud.tim.uikit.helper.ChatLayoutHelper;
import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateGift;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.obvitec.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path; callers
 * must still supply "to_user_id".
 */
@Route(path = "/main/chatactivity")
public class ChatActivity extends BaseActivity {

    private static final String TAG = "ChatActivity";
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.rl_msg)
    RelativeLayout chatWithBacRl;
    /**
     * Assigned in initView; finish checks it for null so it does not fail if it runs before this
     * is set.
     */
    private ChatLayout chatLayout;

    private TitleBarLayout titleBarLayout;
    //Userid
    private String toUserId;
    /**
     * Set only after the profile request succeeds; it stays null until then.
     */
    private ChatInfo chatInfo;
    /**
     * Started in showChatInfo and stopped in finish, so it only runs once the profile has loaded.
     */
    @BindView(R.id.ll_gift_content)
    GiftAnimationContentView mGiftAnimationContentView;
    @BindView(R.id.svga_view)
    LiveSvgaView svgaView;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * This id comes from the R class of the okhttp module rather than this app's R.
     */
    @BindView(com.http.okhttp.R.id.content)
    RelativeLayout content;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent and switches to dark status-bar icons for the light
        // background.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Log.e("finish", "oncreat");
        TUIKitImpl.setChatAcitivty(this);
        // Read once and passed unchanged to doPrivateChat and to the red-envelope screen; nothing
        // here checks it for null.
        toUserId = getIntent().getStringExtra("to_user_id");
        chatLayout = findViewById(R.id.chat_layout);
        // Default setup runs first, so the helper's customizations and the title bar lookup below
        // act on an already initialized layout.
        chatLayout.initDefault();
        new ChatLayoutHelper(this).customizeChatLayout(chatLayout);
        //聊天的topbar。
        titleBarLayout = chatLayout.getTitleBar();
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Asynchronous: the listeners set up in showChatInfo are only attached when the response
        // arrives, so gift and red-bag actions do nothing before then.
        initTopBar();
        //初始化部件。
        initComponents();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initEvents() {


    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initListeners() {


    }


    protected void initComponents() {
        // A code of 1 means success. Then is_exceptional == 1 shows the reward button and any
        // other value hides it. On other codes the message is shown as a toast, where the "" +
        // concatenation turns a null message into the text "null".
        Api.isHaveRedBag(userId, new JsonCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonGetHaveRedBagBalance mResultJson = (JsonGetHaveRedBagBalance) JsonGetHaveRedBagBalance.getJsonObj(json, JsonGetHaveRedBagBalance.class);
                if (mResultJson.getCode() == 1) {
                    if (mResultJson.getData().getIs_exceptional() == 1) {
                        chatLayout.getInputLayout().setRewardVisible(true);
                    } else {
                        chatLayout.getInputLayout().setRewardVisible(false);
                    }
                } else {
                    ToastUtil.toastLongMessage("" + mResultJson.getMsg());
                }
            }

            @Override
            public Context getContextToJson() {
                // The request callback gets its Context from this activity.
                return getContext();
            }
        });


    }
    private void  initTopBar(){
        // Sends the signed-in user's id and token together with the peer id; the response carries
        // the peer profile and the current user's flags.
        Api.doPrivateChat(SaveData.getInstance().getId(), SaveData.getInstance()
                .getToken(), toUserId, new JsonCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                Log.e("doPrivateChat", json);
                JsonRequestDoPrivateChat requestPrivateChat
                        = (JsonRequestDoPrivateChat) JsonRequestBase.getJsonObj(json, JsonRequestDoPrivateChat.class);
                // There are three ways to close the screen: a non-1 code, a success response with
                // no user_info, or a transport error in onError. Only a complete profile reaches
                // showChatInfo.
                if (requestPrivateChat.getCode() == 1) {
                    if (requestPrivateChat.getUser_info()==null){
                         finish();
                         return;
                    }
                    ChatInfo info = new ChatInfo();
                    info.setAvatar(requestPrivateChat.getUser_info().getAvatar());
                    info.setId(requestPrivateChat.getUser_info().getId());
                    info.setUser_nickname(requestPrivateChat.getUser_info().getUser_nickname());
                    // The age arrives as a string and is converted with StringUtils.toInt before
                    // it is stored.
                    info.setAge(StringUtils.toInt(requestPrivateChat.getUser_info().getAge()));
                    // Payment, auth and VIP flags come from the top level of the response, not
                    // from user_info, so they describe this chat session and the current user.
                    info.setPayCoin(requestPrivateChat.getPay_coin());
                    info.setIsPay(requestPrivateChat.getIs_pay());
                    info.setSex(requestPrivateChat.getUser_info().getSex());
                    info.setSelfIsAuth(requestPrivateChat.getIs_auth());
                    info.setSelfIsVip(requestPrivateChat.getIs_vip());
                    // Type 1 is the value that showChatInfo checks before it installs the title
                    // bar's right-click listener.
                    info.setType(1);
                    info.setChatName(requestPrivateChat.getUser_info().getUser_nickname());
                    info.setIs_attention(requestPrivateChat.getFollow());
                    showChatInfo(info);
                } else {
                    finish();
                    ToastUtils.showLong(requestPrivateChat.getMsg());
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e("doPrivateChat", e.toString());
                finish();
            }
        });
    }


    private void showChatInfo(ChatInfo info) {
        chatInfo = info;
        chatLayout.setChatInfo(info);

        if (info.getType() == 1) {
            titleBarLayout.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                chatLayout.getMessageLayout().showItemPopMenu(position-1, messageInfo, view);

            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // A tap on an icon with no message attached is ignored instead of opening a
                // profile with a missing user.
                if (messageInfo == null) {
                    return;
                }
                CuckooHomePageActivity.start(ChatActivity.this,messageInfo.getFromUser());
            }
        });
        //礼物模块
        chatLayout.getInputLayout().setChatInputSendGiftListener(new InputLayout.ChatInputSendGiftListener() {
            @Override
            public void sendGiftMsgListener(MessageInfo info, LiveGiftToBean bean, boolean isSentAll) {
                // The gift is first sent as an ordinary chat message. The CustomMsgPrivateGift
                // record is built from the bean only after that send succeeds, and a failed send
                // is only logged.
                chatLayout.getChatManager().sendMessage(info, false, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        CustomMsgPrivateGift msgGift = new CustomMsgPrivateGift();
                        msgGift.setFrom_msg(bean.getFrom_msg());
                        msgGift.setFrom_score(bean.getFrom_score());
                        msgGift.setTo_msg(bean.getTo_msg());
                        msgGift.setTo_ticket(bean.getTo_ticket());
                        msgGift.setTo_user_id(bean.getTo_user_id());
                        msgGift.setProp_icon(bean.getProp_icon());
                        msgGift.setProp_svga(bean.getProp_svga());
                        msgGift.setProp_num(bean.getProp_num());
                        sendGiftMessage(msgGift);
                        Log.e("ChatActivitySendGift", "Success");
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.e("ChatActivitySendGift", "errCode:" + errCode + errMsg);
                    }
                });

            }
        });
        //红包模块。
        chatLayout.getInputLayout().setRedBagRewardListener(new InputLayout.RedBagRewardListener() {
            @Override
            public void onRedBagRewardListener() {
                // Opens the red-envelope screen with the peer's id and name. Its result returns to
                // onActivityResult under the same request code, 0x258 (600 decimal).
                Intent intent = new Intent(ChatActivity.this, RedEnvelopeActivity.class);
                intent.putExtra("toUid", toUserId);
                intent.putExtra("toUserName", info.getChatName());
                startActivityForResult(intent, 0x258);
            }
        });

        //输入框未关注提示。
        chatLayout.getInputLayout().setUnfollowChatInfo(this, info);

        tvUserName.setText(info.getUser_nickname());
        // Only an is_vip value of exactly 1 turns the nickname red; no other branch resets the
        // color.
        if (info.getIs_vip() == 1) {
            tvUserName.setTextColor(getResources().getColor(R.color.red));
        }
        StringBuilder labelString = new StringBuilder();
        labelString.append("标签：");
        if (info.getLabel() != null) {
            if (info.getLabel()
                    .size() == 0) {
                labelString.append("用户很懒，什么都没写~");
            } else {
                for (int i = 0; i < info.getLabel().size(); i++) {
                    if (i == info.getLabel().size() - 1) {
                        labelString.append((String) info.getLabel().get(i));
                    } else {
                        labelString.append((String) info.getLabel().get(i));
                        labelString.append("、");
                    }
                }

            }
        } else {
            labelString.append("用户很懒，什么都没写~");
        }


        // These players are paired with stopHandel and clear in finish. Starting them here means
        // they run only after the profile loaded successfully.
        mGiftAnimationContentView.startHandel();
        svgaView.start();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        Log.e("finish", "finish");
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        if (mGiftAnimationContentView != null) {
            mGiftAnimationContentView.stopHandel();
        }
        if (svgaView != null) {
            svgaView.clear();
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("finish", "onDestroy");
    }

    private void sendGiftMessage(CustomMsgPrivateGift msgGift) {
        ToastUtils.showShort("礼物消息没处理");
    }

    @Override
    @OnClick({R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                Log.e("finish", "finish");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the red-envelope request is handled; the chosen reward
        // comes back in the "sendInfo" extra as a CustomMsgPrivateReword.
        if (requestCode == 0x258 && resultCode == RESULT_OK) {
            CustomMsgPrivateReword customMsgPrivateReword = (CustomMsgPrivateReword) data.getSerializableExtra("sendInfo");
            sendRewardMessage(customMsgPrivateReword);
        }
    }


    /**
     * Delivered on the main thread, so the reward dialog can be shown directly from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClickPrivateImg(EventToShowRedBagMessage customMsgGrandPrivateImg) {
        CustomMsgPrivateReword reword = customMsgGrandPrivateImg.getCustomMsgPrivateReword();
        new RewardDialog(this, reword).show();

    }

    /**
     * The received reward is copied into a new object through fillData, turned into JSON with Gson
     * and wrapped as a custom message. Only that JSON form is sent, and the result is only logged.
     */
    private void sendRewardMessage(CustomMsgPrivateReword customMsgPrivateReword) {
        Gson gson = new Gson();
        CustomMsgPrivateReword reword = new CustomMsgPrivateReword();
        reword.fillData(customMsgPrivateReword);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(reword));


        chatLayout.getChatManager().sendMessage(info, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e("ChatActivitySendGift", "Success");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e("ChatActivitySendGift", "errCode:" + errCode + errMsg);
            }
        });
    }

}
