/*
 * Chat input bar view that sends each button tap to a panel shown in the shared more_groups
 * container (emoji, voice recorder, gifts, extra actions, image picker), turns what those panels
 * return into MessageInfo objects and passes them to the MessageHandler. Text sends first pass a
 * pay check built on the ChatInfo given to setUnfollowChatInfo: they go out directly when the chat
 * is free, the price is zero or the user is VIP. Otherwise a one-time confirmation dialog appears,
 * then a server pay request that sends the text only on result code 1. The TextWatcher callbacks
 * swap the send button and the more button and re-render emoji tags as the text changes.
 * setUnfollowChatInfo must be called before any text send or call action, because those paths read
 * the stored ChatInfo, Activity and user id.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.ixnenor.common.dialog.InsufficientBalanceDialog;
import com.ixnenor.common.dialog.YouXinStyleTextDialog;
import com.ixnenor.common.gift.BaseGiftViewFragment;
import com.ixnenor.common.gift.model.LiveGiftToBean;
import com.ixnenor.common.gift.model.LiveSendGiftBackBean;
import com.ixnenor.common.gift.view.GiftPanelView;
import com.ixnenor.common.utils.GlideEngineLoad;
import com.ixnenor.common.utils.SharedPreferencesUtils;
import com.ixnenor.common.utils.StringUtils;
import com.ixnenor.common.utils.Utils;
import com.ixnenor.common.voice.RecVoiceFragment;
import com.ixnenor.common.voice.model.EnterRecordAudioEntity;
import com.obvitec.tencent.qcloud.tim.uikit.base.Common;
import com.obvitec.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.obvitec.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.obvitec.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.obvitec.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.obvitec.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.obvitec.tencent.qcloud.tim.uikit.fragment.CustomInputMoreFragment;
import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateGift;
import com.obvitec.tencent.qcloud.tim.uikit.model.JsonRequestPrivateChatPay;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreFragment;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.obvitec.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.obvitec.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.RequestConfig;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.qcloud.tim.uikit.R;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the TextWatcher for its own EditText, the click listener for every button, and the
 * send-gift listener for the gift panel, so one object keeps all input state.
 */
public class InputLayout extends InputLayoutUI implements TextWatcher, View.OnClickListener, GiftPanelView.DoSendGiftListen {
    private static final String TAG = InputLayout.class.getSimpleName();
    /**
     * Possible values of mCurrentState; the face button toggles between STATE_FACE_INPUT and
     * STATE_NONE_INPUT and resets from STATE_VOICE_INPUT.
     */
    private static final int STATE_NONE_INPUT = -1;
    private static final int STATE_SOFT_INPUT = 0;
    private static final int STATE_VOICE_INPUT = 1;
    private static final int STATE_FACE_INPUT = 2;
    private static final int STATE_ACTION_INPUT = 3;
    /**
     * Taken from mActivity on the first panel open and shared by every panel, each of which
     * replaces the content of R.id.more_groups.
     */
    private FragmentManager mFragmentManager;
    private int mCurrentState;
    /**
     * Set only through setUnfollowChatInfo; used for the shared preference, the recharge dialog
     * and calls.
     */
    private Activity mContext;
    /**
     * Created once and reused; its emoji listener is set again on every showFaceViewGroup call.
     */
    private FaceFragment mFaceFragment;
    /**
     * Created in showInputMoreLayout; startSendPhoto and startSendFile launch their pickers from
     * it and set their result callback on it, so it must exist before either runs.
     */
    private InputMoreFragment mInputMoreFragment;
    /**
     * True while the trimmed text is non-empty, as set in afterTextChanged; the send click does
     * nothing unless it is true.
     */
    private boolean mSendEnable;
    /**
     * Line count from the last text change; when the count differs,
     * ChatInputHandler.onInputAreaClick is called.
     */
    private int mLastMsgLineCount;
    private MessageHandler mMessageHandler;
    private ChatInputHandler mChatInputHandler;
    private ChatInputSendGiftListener chatInputSendGiftListener;
    /**
     * Snapshot of the text taken in onTextChanged, compared in afterTextChanged to decide whether
     * emoji tags are rendered again.
     */
    private String mInputContent;
    private String chatPrice;
    private int is_free;
    /**
     * Peer id copied from the ChatInfo; passed to the gift panel arguments and to voice and video
     * calls.
     */
    private String userId;
    //礼物
    private BaseGiftViewFragment giftBottomFragment;
    private RedBagRewardListener redBagRewardListener;
    /**
     * Holds the pay settings (is-pay flag, coin price, self VIP flag) and the peer id that
     * checkSendMessage and toChat read.
     */
    private ChatInfo unFollowChatInfo;

    public InputLayout(Context context) {
        super(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Wires every button to onClick and the EditText to the watcher and listeners; expected to run
     * once, since onDetachedFromWindow removes the text watcher only once.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void init() {
        mAudioInputSwitchButton.setOnClickListener(this);
        mEmojiInputButton.setOnClickListener(this);
        mSendTextButton.setOnClickListener(this);
        mSelectImgIv.setOnClickListener(this);
        mTakePhotoIv.setOnClickListener(this);
        mRewardIv.setOnClickListener(this);
        moreUtilsIv.setOnClickListener(this);
        sendGiftIv.setOnClickListener(this);
        mTextInput.addTextChangedListener(this);
        mTextInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after showing the keyboard lets the EditText still handle the
                // touch itself, for example to place the cursor.
                showSoftInput();
                return false;
            }
        });
        mTextInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves key handling to the EditText's default behavior.
                return false;
            }
        });

        mTextInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps the default editor action, so the IME action key never
                // sends a message here.
                return false;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the watcher registered in init so a detached view gets no more text callbacks.
        mTextInput.removeTextChangedListener(this);
    }

    @Override
    public boolean enableVideoCall() {
        return false;
    }

    @Override
    public boolean enableAudioCall() {
        return false;
    }

    /**
     * Opens a single-image gallery picker from mInputMoreFragment so the picked result returns to
     * that fragment, which then calls the callback set below with a Uri that becomes an image
     * message.
     */
    protected void startSendPhoto() {
        PictureSelector.create(mInputMoreFragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)																// 最大图片选择数量 int
                .previewVideo(false)
                .loadImageEngine(GlideEngineLoad.createGlideEngine())
                .forResult(188);
        // The callback is set after the picker starts; this works because the result only arrives
        // later through the fragment.
        mInputMoreFragment.setCallback(new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                Uri uri = (Uri) data;
                MessageInfo info = MessageInfoUtil.buildImageMessage(uri, true);
                if (mMessageHandler != null) {
                    mMessageHandler.sendMessage(info);
                    hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errMsg, String errInfo) {
                // Errors are logged and shown as a long toast; nothing is sent.
                TUIKitLog.i(TAG, "errCode: " + errMsg);
                ToastUtil.toastLongMessage(errInfo);
            }
        });
    }

    /**
     * Returns early when checkPermission(1) fails; otherwise it opens CameraActivity in photo mode
     * and sends the file path it returns as an image message.
     */
    protected void startCapture() {
        TUIKitLog.i(TAG, "startCapture");
        if (!checkPermission(1)) {
            TUIKitLog.i(TAG, "startCapture checkPermission failed");
            return;
        }
        Intent capture = new Intent(getContext(), CameraActivity.class);
        capture.putExtra("camera_type", 257);
        // The callback is stored in a static field on CameraActivity, so each capture or video
        // request replaces the one set before it.
        CameraActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // data is treated as a file path string and wrapped in a file Uri for the image
                // message.
                MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile( new File(data.toString())), true);
                if (mMessageHandler != null) {
                    mMessageHandler.sendMessage(info);
                    hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        };
        this.getContext().startActivity(capture);
    }

    /**
     * Same flow as startCapture but in video mode; CameraActivity returns an Intent whose extras
     * give the thumbnail path, video path, size and duration.
     */
    protected void startVideoRecord() {
        TUIKitLog.i(TAG, "startVideoRecord");
        if (!checkPermission(3)) {
            TUIKitLog.i(TAG, "startVideoRecord checkPermission failed");
            return;
        }
        Intent capture = new Intent(getContext(), CameraActivity.class);
        capture.putExtra("camera_type", 258);
        CameraActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Intent intent = (Intent) data;
                // Missing width, height or duration extras default to 0 in the built video
                // message.
                MessageInfo info = MessageInfoUtil.buildVideoMessage(
                                        intent.getStringExtra("camera_image_path"),
                                        intent.getStringExtra("camera_video_path"),
                                        intent.getIntExtra("image_width", 0),
                                        intent.getIntExtra("image_height", 0),
                                        intent.getLongExtra("video_time", 0));
                if (mMessageHandler != null) {
                    mMessageHandler.sendMessage(info);
                    hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        };
        this.getContext().startActivity(capture);

    }

    /**
     * Opens the system document picker for any openable MIME type; the picked Uri comes back
     * through mInputMoreFragment's callback and becomes a file message.
     */
    protected void startSendFile() {
        TUIKitLog.i(TAG, "startSendFile");
        if (!checkPermission(5)) {
            TUIKitLog.i(TAG, "startSendFile checkPermission failed");
            return;
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        mInputMoreFragment.setCallback(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Uri uri = (Uri) data;
                MessageInfo info = MessageInfoUtil.buildFileMessage(uri);
                if (mMessageHandler != null) {
                    mMessageHandler.sendMessage(info);
                    hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errMsg, String errInfo) {
                ToastUtil.toastLongMessage(errInfo);
            }
        });
        // Launched from the fragment, not the activity, so the result goes to the fragment and the
        // callback set just above.
        mInputMoreFragment.startActivityForResult(i, 1011);
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        mChatInputHandler = handler;
    }

    public void setChatInputSendGiftListener(ChatInputSendGiftListener chatInputSendGiftListener) {
        this.chatInputSendGiftListener = chatInputSendGiftListener;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    @Override
    public void onClick(View v) {
        // Each branch is chosen by view id; the send branch adds content checks before sending.
        if (v.getId() == R.id.voice_input_switch) {
            //语音按钮
            showVoiceRecordFragment();
        } else if (v.getId() == R.id.face_btn) {
            //表情按钮
            if (mCurrentState == STATE_VOICE_INPUT) {
                mCurrentState = STATE_NONE_INPUT;
                mTextInput.setVisibility(VISIBLE);
            }
            // The face panel counts as open only when the state is FACE, the panel is visible and
            // the fragment is attached; example: first tap from -1 opens it, and a second tap
            // while it is still showing closes it.
            if (mCurrentState == STATE_FACE_INPUT && mInputMoreView.getVisibility() == VISIBLE
                    && mFaceFragment != null && mFaceFragment.isAdded()) {
                mCurrentState = STATE_NONE_INPUT;
                mInputMoreView.setVisibility(GONE);
                mEmojiInputButton.setImageResource(R.drawable.im_face);
                mTextInput.setVisibility(VISIBLE);
            } else {
                mCurrentState = STATE_FACE_INPUT;
                mEmojiInputButton.setImageResource(R.drawable.im_face);
                showFaceViewGroup();
            }
        } else if (v.getId() == R.id.select_img_iv) {
            //照片选择弹框
            showInputMoreLayout("thumb");
        } else if (v.getId() == R.id.stake_photo_iv) {
            //拍照按钮
            showInputMoreLayout("img");
        } else if (v.getId() == R.id.more_utils_iv) {
            showCustomInputMoreFragment();
        } else if (v.getId() == R.id.send_gift_iv) {
            //礼物
            showSendGiftFragment();
        } else if (v.getId() == R.id.btn_rewards) {
            redBagRewardListener.onRedBagRewardListener();
        } else if (v.getId() == R.id.send_btn) {
            // Blank or whitespace-only text shows a toast and is not sent.
            if (TextUtils.isEmpty(mTextInput.getText().toString().trim())) {
                ToastUtils.showShort("发送内容不可为空!");
                return;
            }
            // A false result from the word filter blocks the send with a toast.
            if (!Utils.dirtyWordFilter(mTextInput.getText().toString().trim())) {
                ToastUtils.showShort("发送内容包含敏感词汇!");
                return;
            }
            // Even after both checks pass, sending needs mSendEnable, which afterTextChanged keeps
            // in step with the text.
            if (mSendEnable) {
                checkSendMessage();
                return;
            }

        }
    }

    /**
     * Sends directly when the chat is not marked paid (is-pay not 1), the coin price parses to 0,
     * or the sender is VIP; example: is-pay 1, price "5", not VIP takes the paid path.
     */
    private void checkSendMessage() {
        int is_pay = unFollowChatInfo.getIsPay();
        if (is_pay != 1 || StringUtils.toInt(unFollowChatInfo.getPayCoin()) == 0 || unFollowChatInfo.getSelfIsVip() == 1) {
            sendTextMsg();
        } else {
            // The "canShowDialog" preference defaults to true; once the user confirms, it is
            // stored as false, so later paid messages skip the dialog and go straight to toChat.
            Boolean canSend = (Boolean) SharedPreferencesUtils.getParam(mContext, "canShowDialog", true);
            if (canSend) {
                YouXinStyleTextDialog youXinStyleTextDialog = new YouXinStyleTextDialog(getContext());
                // The prompt shows the coin price followed by the currency name from the request
                // config.
                youXinStyleTextDialog.setContent("是否花费" + unFollowChatInfo.getPayCoin() + RequestConfig.getConfigObj().getCurrency() + "发送付费消息？", "取消", "同意");
                youXinStyleTextDialog.show();
                youXinStyleTextDialog.setSelectItemListener(new YouXinStyleTextDialog.SelectItemListener() {
                    @Override
                    public void onConfimClickListener() {
                        SharedPreferencesUtils.setParam(mContext, "canShowDialog", false);
                        String content = mTextInput.getText().toString().trim();
                        // The input is cleared before the request; toChat puts the text back on
                        // failure if the field is still empty.
                        mTextInput.setText("");
                        toChat("1", content);
                    }

                    @Override
                    public void onCancleClickListener() {
                    }
                });
            } else {
                String content = mTextInput.getText().toString().trim();
                mTextInput.setText("");
                toChat("1", content);
            }
        }
    }

    /**
     * Posts a pay request with the user's id, token and the peer id, then acts on the result code:
     * 1 sends the content, 10002 opens the recharge dialog, 10066 opens a balance dialog, and any
     * other code shows the server message.
     */
    private void toChat(String type, String content) {
        Api.doRequestChatPay(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), unFollowChatInfo.getId(), new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestPrivateChatPay jsonRequestPrivateChatPay = (JsonRequestPrivateChatPay) JsonRequestBase.getJsonObj(s, JsonRequestPrivateChatPay.class);
                // The text is restored only when the field is still empty, so anything typed
                // during the request is kept.
                if (jsonRequestPrivateChatPay.getCode() != 1 && mTextInput.length() == 0) {
                    mTextInput.setText(content);
                }
                if (jsonRequestPrivateChatPay.getCode() == 1) {
                    // Only code 1 sends the text, and it sends the content argument that was
                    // charged.
                    if (mMessageHandler != null) {
                        // The message is built from the content argument, not the current field,
                        // because the field was cleared before the request.
                        mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(content));
                    }
                } else if (jsonRequestPrivateChatPay.getCode() == 10002) {
                    Common.showRechargeDialog(mContext, "余额不足，请先充值！");
                } else if (jsonRequestPrivateChatPay.getCode() == 10066) {
                    InsufficientBalanceDialog insufficientBalanceDialog = new InsufficientBalanceDialog(getContext(), unFollowChatInfo.getPayCoin());
                    insufficientBalanceDialog.show();
                    insufficientBalanceDialog.setOnViewClick(new InsufficientBalanceDialog.OnViewClick() {
                        @Override
                        public void onPayClick() {
                            // Pay retries toChat with the same arguments, so a repeated 10066 code
                            // opens the dialog again.
                            toChat(type, content);
                        }

                        @Override
                        public void onVipClick() {
                            // The VIP choice only navigates to the VIP route; the pending text
                            // stays in the field once restored.
                            ARouter.getInstance().build("/main/rechangeVip").navigation();
                        }
                    });
                } else {
                    ToastUtils.showShort(jsonRequestPrivateChatPay.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network or parse error the content is restored into an empty field, the
                // same way as a failed result code.
                if (mTextInput.length() == 0) {
                    mTextInput.setText(content);
                }
            }
        });
    }

    /**
     * Builds the message from the trimmed text, then clears the field; the field is cleared even
     * when no MessageHandler is set.
     */
    private void sendTextMsg() {
        if (mMessageHandler != null) {
            MessageInfo info = MessageInfoUtil.buildTextMessage(mTextInput.getText().toString().trim());
            mMessageHandler.sendMessage(info);
        }
        mTextInput.setText("");
    }

    /**
     * Closes any open panel, resets the emoji icon, focuses the field and shows the keyboard, then
     * tells the ChatInputHandler 200 ms later.
     */
    private void showSoftInput() {
        TUIKitLog.i(TAG, "showSoftInput");
        hideInputMoreLayout();
        mEmojiInputButton.setImageResource(R.drawable.im_face);
        mTextInput.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mTextInput, 0);

        if (null != mChatInputHandler) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 200);
        }
    }

    /**
     * Hides the keyboard by the field's window token, drops focus and hides the panel; panel
     * openers call this first and then make the panel visible again.
     */
    public void hideSoftInput() {
        TUIKitLog.i(TAG, "hideSoftInput");
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTextInput.getWindowToken(), 0); //隐藏键盘
        mTextInput.clearFocus();
        mInputMoreView.setVisibility(GONE);
    }


    /**
     * Opens the emoji panel, reusing one FaceFragment and binding its listener to edit the text
     * field at the cursor.
     */
    private void showFaceViewGroup() {
        TUIKitLog.i(TAG, "showFaceViewGroup");
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        if (mFaceFragment == null) {
            mFaceFragment = new FaceFragment();
        }

        // hideSoftInput hides mInputMoreView, so the panel must be made visible after it.
        hideSoftInput();
        mInputMoreView.setVisibility(VISIBLE);
        mTextInput.requestFocus();
        mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // Deletes a whole emoji tag when the cursor follows one; example: text "hi[ab]"
                // with cursor 6 has ']' at 5, the scan finds '[' at 2, and if "[ab]" is a face
                // tag, chars 2 to 6 are removed to leave "hi", otherwise only char 5 is removed.
                int selectionStart = mTextInput.getSelectionStart();
                Editable editable = mTextInput.getText();
                // With the cursor at the start there is nothing to delete.
                if (selectionStart <= 0) {
                    return;
                }
                boolean isDeleted = false;
                if (editable.charAt(selectionStart - 1) == ']') {
                    // only the nearest '[' is checked for a complete emoji tag
                    for (int i = selectionStart - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            CharSequence subSequence = editable.subSequence(i, selectionStart);
                            if (FaceManager.isFaceChar(subSequence.toString())) {
                                editable.delete(i, selectionStart);
                                isDeleted = true;
                            }
                            break;
                        }
                    }
                }
                if (!isDeleted) {
                    editable.delete(selectionStart - 1, selectionStart);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                // Inserts the emoji's filter text at the cursor, then renders the whole text again
                // so the tag shows as an image.
                int index = mTextInput.getSelectionStart();
                Editable editable = mTextInput.getText();
                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(mTextInput, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int groupIndex, Emoji emoji) {
                // Custom faces skip the text field and are sent at once as their own message.
                MessageInfo info = MessageInfoUtil.buildCustomFaceMessage(groupIndex, emoji.getFilter());
                mMessageHandler.sendMessage(info);
            }
        });
        // replace swaps whichever panel was in more_groups for the face panel.
        mFragmentManager.beginTransaction().replace(R.id.more_groups, mFaceFragment).commit();

        if (null != mChatInputHandler) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 100);
        }
    }


    /**
     * Acts as a toggle: if any panel is visible it is hidden and nothing else happens.
     */
    private void showCustomInputMoreFragment() {
        TUIKitLog.i(TAG, "showCustomInputMoreFragment");
        if (mInputMoreView.getVisibility() == VISIBLE) {
            mInputMoreView.setVisibility(GONE);
            return;
        }
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        // mMoreInputEvent from the base layout is cast to CustomInputMoreFragment; any other type
        // throws ClassCastException here.
        CustomInputMoreFragment customInputMoreFragment = (CustomInputMoreFragment) mMoreInputEvent;
        hideSoftInput();
        mInputMoreView.setVisibility(VISIBLE);
        mFragmentManager.beginTransaction().replace(R.id.more_groups, customInputMoreFragment).commit();
        if (null != mChatInputHandler) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 100);
        }

        customInputMoreFragment.setCallback(new CustomInputMoreFragment.MoreClickListener() {
            @Override
            public void voiceClickListener() {
                // Voice passes 1 and video passes 2 to Common.callVideo, both to the peer in
                // userId.
                Common.callVideo(mContext, userId, 1);
            }

            @Override
            public void videoClickListener() {
                Common.callVideo(mContext, userId, 2);
            }

            @Override
            public void locationClickListener() {

            }

            @Override
            public void orderClickListener() {

            }
        });
    }

    /**
     * Shows the gift panel in more_groups and registers this view as its send listener, so a
     * completed gift send arrives in onSuccess.
     */
    public void showSendGiftFragment() {
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        if (giftBottomFragment == null) {
            giftBottomFragment = new BaseGiftViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", userId);
            giftBottomFragment.setArguments(bundle);
        }
        hideSoftInput();
        mInputMoreView.setVisibility(VISIBLE);
        mFragmentManager.beginTransaction().replace(R.id.more_groups, giftBottomFragment).commit();
        if (null != mChatInputHandler) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 100);
        }

        // Set on every open so the reused fragment always reports to this view.
        giftBottomFragment.setDoSendGiftListen(this);

    }

    /**
     * Wraps the sender data from the gift response in a CustomMsgPrivateGift, serializes it with
     * Gson into a custom message, and passes it to the gift listener with the group flag false.
     */
    @Override
    public void onSuccess(LiveSendGiftBackBean liveSendGiftBackBean) {
        CustomMsgPrivateGift customizeGift = new CustomMsgPrivateGift();
        customizeGift.fillData(liveSendGiftBackBean.getSend());
        Gson gson = new Gson();

        CustomMsgPrivateGift customMsgPrivateGift = new CustomMsgPrivateGift();
        customMsgPrivateGift.fillData(liveSendGiftBackBean.getSend());
        MessageInfo msgInfo = MessageInfoUtil.buildCustomMessage(gson.toJson(customMsgPrivateGift));

        // Without a ChatInputSendGiftListener the built gift message is dropped and the keyboard
        // state is left unchanged.
        if (null != chatInputSendGiftListener) {
            chatInputSendGiftListener.sendGiftMsgListener(msgInfo, liveSendGiftBackBean.getSend(), false);
            hideSoftInput();
        }
    }

    /**
     * Prepares the InputMoreFragment with fresh actions and shows it, then after 100 ms hides the
     * panel and starts the picker or camera named by flag.
     */
    private void showInputMoreLayout(String flag) {
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        if (mInputMoreFragment == null) {
            mInputMoreFragment = new InputMoreFragment();
        }
        // Rebuilds mInputMoreActionList so the fragment gets the current actions each time.
        assembleActions();
        mInputMoreFragment.setActions(mInputMoreActionList);
        hideSoftInput();
        mFragmentManager.beginTransaction().replace(R.id.more_groups, mInputMoreFragment).commit();
        if (null != mChatInputHandler) {
            // The picker or camera is started only inside this runnable, which is posted only when
            // a ChatInputHandler is set.
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                    mInputMoreView.setVisibility(GONE);
                    if ("thumb".equals(flag)) {
                        startSendPhoto();
                    } else if ("img".equals(flag)) {
                        startCapture();
                    }
                }
            }, 100);
        }
    }

    /**
     * Hides the panel container only; the fragment inside it stays attached.
     */
    private void hideInputMoreLayout() {
        mInputMoreView.setVisibility(GONE);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The raw text is saved before trimming so afterTextChanged can compare it exactly.
        mInputContent = s.toString();
        // The send button background shows the active style whenever the trimmed text is
        // non-empty.
        if (!TextUtils.isEmpty(mInputContent.trim())) {
            mSendTextButton.setBackgroundResource(R.drawable.message_send_success_border);
        } else {
            mSendTextButton.setBackgroundResource(R.drawable.message_send_border);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty or whitespace-only text disables sending and swaps the send button for the more
        // button; any other text does the reverse.
        if (TextUtils.isEmpty(s.toString().trim())) {
            mSendEnable = false;
            showSendTextButton(GONE);
            showMoreInputButton(VISIBLE);
        } else {
            mSendEnable = true;
            showSendTextButton(VISIBLE);
            showMoreInputButton(GONE);
            // Example: text wrapping from 1 to 2 lines changes the count, so the handler is told
            // once, and stays silent until the count changes again.
            if (mTextInput.getLineCount() != mLastMsgLineCount) {
                mLastMsgLineCount = mTextInput.getLineCount();
                if (null != mChatInputHandler) {
                    mChatInputHandler.onInputAreaClick();
                }
            }
            // Emoji rendering runs only when the text differs from the onTextChanged snapshot;
            // when they match, the text is left as it is.
            if (!TextUtils.equals(mInputContent, mTextInput.getText().toString())) {
                FaceManager.handlerEmojiText(mTextInput, mTextInput.getText().toString(), true);
            }
        }


    }

    /**
     * Creates a new RecVoiceFragment on every open, so no recorder state carries over between
     * opens.
     */
    private void showVoiceRecordFragment() {
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        RecVoiceFragment recVoiceFragment = new RecVoiceFragment();

        hideSoftInput();
        mInputMoreView.setVisibility(VISIBLE);
        mFragmentManager.beginTransaction().replace(R.id.more_groups, recVoiceFragment).commit();
        if (null != mChatInputHandler) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 100);
        }
        recVoiceFragment.setCallback(new RecVoiceFragment.MoreClickListener() {
            @Override
            public void sendRecording(EnterRecordAudioEntity entity) {
                // The recorded file path and duration from the entity become an audio message.
                MessageInfo info = MessageInfoUtil.buildAudioMessage(entity.getAudioPath(), entity.getDeaution());
                if (mMessageHandler != null) {
                    mMessageHandler.sendMessage(info);
                    hideSoftInput();
                }
            }

            @Override
            public void closeFragment() {

            }
        });
    }


    /**
     * Receives every message built here (text, image, video, file, audio, custom face); gifts go
     * to ChatInputSendGiftListener instead.
     */
    public static interface MessageHandler {
        void sendMessage(MessageInfo messageInfo);

    }


    /**
     * onInputAreaClick is called after a panel opens, after the keyboard is shown, and when the
     * text line count changes.
     */
    public static interface ChatInputHandler {
        void onInputAreaClick();

        void sendMapMsgListener(MessageInfo messageInfo, boolean _isGroup);
    }

    /**
     * Stores the Activity and ChatInfo and copies the free flag and peer id from it; text sends
     * and calls read these values.
     */
    public void setUnfollowChatInfo(Activity mContext, ChatInfo unFollowChatInfo) {
        this.mContext = mContext;
        is_free = unFollowChatInfo.getIs_free();
        userId = unFollowChatInfo.getId();
        this.unFollowChatInfo = unFollowChatInfo;
    }

    public void setRedBagRewardListener(RedBagRewardListener redBagRewardListener) {
        this.redBagRewardListener = redBagRewardListener;
    }

    /**
     * Called directly when the reward button is tapped.
     */
    public interface RedBagRewardListener {
        void onRedBagRewardListener();
    }

    /**
     * Receives the built gift message together with the sender data from the gift response.
     */
    public interface ChatInputSendGiftListener {
        void sendGiftMsgListener(MessageInfo messageInfo, LiveGiftToBean giftToBean, boolean _isGroup);
    }
}
