/*
 * A View that shows microphone seat states by swapping its background image, plus static helpers
 * that announce speaking volume on the default EventBus. postVolume posts the volume bean followed
 * by a MixVolumeEvent with state 1.
 */
package com.zaldavex.voice.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zaldavex.voice.R;
import com.zaldavex.voice.message.MixVolumeEvent;
import com.zaldavex.voice.modle.VolumeBean;

import org.greenrobot.eventbus.EventBus;

public class VolumeView extends View {

    int volume = -1;

    boolean active = true;


    public VolumeView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Every constructor ends here, so the view always starts fully opaque.
        setAlpha(1.0f);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * wheatType "1" picks room_sqsm. "0", any other string and null all pick vlive_upper_wheat,
     * since "1".equals(null) and "0".equals(null) are false.
     */
    public void updateState(String wheatType, boolean isActive) {
        if ("1".equals(wheatType)) {
            setBackgroundResource(R.mipmap.room_sqsm);
        } else if ("0".equals(wheatType)) {
            setBackgroundResource(R.mipmap.vlive_upper_wheat);
        } else {
            setBackgroundResource(R.mipmap.vlive_upper_wheat);
        }
    }

    public void showMasterBackground(){
        setBackgroundResource(R.mipmap.master_haed_s);
    }

    public void showNormalBackground(){
        setBackgroundResource(R.mipmap.vlive_upper_wheat_normal);
    }

    public void showMuteBackground(){
        setBackgroundResource(R.drawable.ic_close_mic);
    }

    /**
     * Hands a VolumeBean and then a MixVolumeEvent with state 1 for the same uid to EventBus.getDefault().post, in
     * that order.
     */
    public static void postVolume(int uid, float s) {
        EventBus.getDefault().post(new VolumeBean(uid,s));
        postVolumeEvent(uid,1);
    }

    /**
     * Posts a MixVolumeEvent with the given uid and state on the default bus.
     */
    public static void postVolumeEvent(int uid, int state) {
        EventBus.getDefault().post(new MixVolumeEvent(uid, state));
    }
}
