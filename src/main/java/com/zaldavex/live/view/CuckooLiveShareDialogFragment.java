/*
 * Shows a title-less dialog from the fragment_live_share_dialog layout, pinned to the bottom of
 * the screen at full width. It has five check boxes, each of which closes the dialog when tapped.
 * Views are bound in onCreateView through ButterKnife and released with the stored Unbinder in
 * onDestroyView. The fragment listens on the default EventBus only from onStart to onStop.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixnenor.common.event.CuckooSelectGiftEvent;
import com.zaldavex.voice.R;
import com.zaldavex.voice.dialog.BaseLazyFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class CuckooLiveShareDialogFragment extends BaseLazyFragment{


    /**
     * Holds the binding made in onCreateView until onDestroyView releases it; a second unbind
     * throws.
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
        // Window features must be requested before the dialog's content is added, so only the
        // title flag is set at this point.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Positioning happens after super.onStart. The edited params reach the window only through
        // setAttributes, and the transparent drawable replaces the default dialog frame.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Paired with unregister in onStop, because EventBus throws when the same subscriber
        // registers twice.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_share_dialog;
    }

    @OnClick({R.id.live_wechat_circle_radiobtn, R.id.live_wechat_radiobtn, R.id.live_qq_checkbox, R.id.live_qq_zone_checkbox, R.id.live_sina_checkbox})
    public void onViewClicked(View view) {
        // All five bound check boxes close the dialog the same way; any other id is ignored.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooSelectGiftEvent event) {

    }
}
