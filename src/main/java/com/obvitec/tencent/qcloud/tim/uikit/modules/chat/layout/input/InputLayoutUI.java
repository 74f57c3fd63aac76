/*
 * Base of the chat input bar. The constructor inflates chat_input_layout into this view, looks up
 * its buttons and text field into protected fields, hides the reward button, and then calls the
 * subclass's init(). Subclasses get ready-made views plus helpers to show or hide the send and
 * more buttons, check permissions and hold a replacement more panel.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

// Input bar views (chat_input_layout); the behaviour is in InputLayout.
public abstract class InputLayoutUI extends LinearLayout {
    protected View mAudioInputSwitchButton;
    protected ImageView mEmojiInputButton;
    protected View mSendTextButton;
    protected EditText mTextInput;
    protected View mInputMoreView;
    protected View mSelectImgIv, mTakePhotoIv, mRewardIv, moreUtilsIv, sendGiftIv;
    protected FragmentActivity mActivity;
    protected Object mMoreInputEvent;
    protected List<Object> mInputMoreActionList = new ArrayList<>();

    public InputLayoutUI(Context context) { this(context, null); }

    public InputLayoutUI(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public InputLayoutUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Null when the view is built from a context that is not a FragmentActivity, so code using
        // it must allow for that.
        mActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        inflate(context, R.layout.chat_input_layout, this);
        mAudioInputSwitchButton = findViewById(R.id.voice_input_switch);
        mEmojiInputButton = findViewById(R.id.face_btn);
        mSendTextButton = findViewById(R.id.send_btn);
        mTextInput = findViewById(R.id.chat_message_input);
        mInputMoreView = findViewById(R.id.more_groups);
        mSelectImgIv = findViewById(R.id.select_img_iv);
        mTakePhotoIv = findViewById(R.id.stake_photo_iv);
        mRewardIv = findViewById(R.id.btn_rewards);
        moreUtilsIv = findViewById(R.id.more_utils_iv);
        sendGiftIv = findViewById(R.id.send_gift_iv);
        // Hidden by default; setRewardVisible(true) shows it.
        mRewardIv.setVisibility(GONE);
        // init() runs inside this constructor, before the subclass's own field initializers, so
        // subclass fields set at their declaration are still unset there.
        init();
    }

    protected abstract void init();

    public boolean enableAudioCall() { return true; }

    public boolean enableVideoCall() { return true; }

    /** 1 photo, 3 video, 5 file. */
    protected boolean checkPermission(int type) {
        // Type 5 asks for storage; every other type, photo and video alike, asks for the camera.
        String p = type == 5 ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.CAMERA;
        return ContextCompat.checkSelfPermission(getContext(), p) == PackageManager.PERMISSION_GRANTED;
    }

    protected void assembleActions() {
        // Leaves the action list empty.
        mInputMoreActionList.clear();
    }

    protected void showSendTextButton(int visibility) { mSendTextButton.setVisibility(visibility); }

    protected void showMoreInputButton(int visibility) { moreUtilsIv.setVisibility(visibility); }

    /**
     * Stores the panel only; nothing here shows it.
     */
    public void replaceMoreInput(Object moreInput) { mMoreInputEvent = moreInput; }

    public void setRewardVisible(boolean visible) { mRewardIv.setVisibility(visible ? VISIBLE : GONE); }
}
