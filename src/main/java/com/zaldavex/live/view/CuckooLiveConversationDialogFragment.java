/*
 * Shows a title-less dialog pinned to the bottom of the screen at full width. The dialog hosts a
 * ConversationFragment in its share_framelayout container and has five check boxes, each of which
 * closes the dialog when tapped. ButterKnife binds the views in onCreateView and the stored
 * Unbinder releases them in onDestroyView. The fragment listens on the default EventBus only
 * between onStart and onStop.
 */
package com.zaldavex.live.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixnenor.common.event.CuckooSelectGiftEvent;
import com.zaldavex.voice.R;
import com.zaldavex.voice.dialog.BaseLazyFragment;
import com.zaldavex.voice.ui.fragment.ConversationFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class CuckooLiveConversationDialogFragment extends BaseLazyFragment{

    /**
     * Set by ButterKnife.bind in onCreateView and used once by onDestroyView; unbinding twice
     * throws, so each bind needs exactly one unbind.
     */
    Unbinder unbinder;

    @BindView(R.id.live_wechat_circle_radiobtn)
    CheckBox liveWechatCircleRadiobtn;
    @BindView(R.id.live_wechat_radiobtn)
    CheckBox liveWechatRadiobtn;
    @BindView(R.id.live_qq_checkbox)
    CheckBox liveQqCheckbox;
    @BindView(R.id.live_qq_zone_checkbox)
    CheckBox liveQqZoneCheckbox;
    @BindView(R.id.live_sina_checkbox)
    CheckBox liveSinaCheckbox;

    @Override
    public void initView(View view) {

        Dialog dialog = getDialog();
        // Android only applies a window feature requested before the dialog's content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The child fragment manager ties the ConversationFragment to this fragment's lifecycle,
        // and replace() removes whatever the container already held, so copies do not stack.
        FragmentTransaction childFragment = getChildFragmentManager().beginTransaction();
        childFragment.replace(R.id.share_framelayout, new ConversationFragment());
        childFragment.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart. The edited params reach the window only through
        // setAttributes, and the transparent background replaces the default dialog frame around
        // the layout.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This is undone in onStop; EventBus throws when the same object registers twice, so the
        // two calls must stay paired.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.live_wechat_circle_radiobtn, R.id.live_wechat_radiobtn, R.id.live_qq_checkbox, R.id.live_qq_zone_checkbox, R.id.live_sina_checkbox})
    public void onViewClicked(View view) {
        // All five bound check boxes take the same path and dismiss the dialog; any other id falls
        // through untouched.
        switch (view.getId()) {
            case R.id.live_wechat_circle_radiobtn:
                dismiss();
                break;
            case R.id.live_wechat_radiobtn:
                dismiss();
                break;
            case R.id.live_qq_checkbox:
                dismiss();
                break;
            case R.id.live_qq_zone_checkbox:
                dismiss();
                break;
            case R.id.live_sina_checkbox:
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_conversation_dialog;
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooSelectGiftEvent event) {

    }
}
