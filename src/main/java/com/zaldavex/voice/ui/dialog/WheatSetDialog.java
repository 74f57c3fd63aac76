/*
 * A popup menu of actions for one seat, given by position, in a live room. The constructor
 * inflates and measures the layout and binds views through ButterKnife. It also records once
 * whether the current user is on a seat, and shows only the option that flips the seat's type.
 * onClick sends each choice to the RoomActionCallback: toggle the user's own seat, open
 * SelUpMicListDialog to pick who goes up, or set the seat type to "0" or "1". The music entry
 * first asks for storage permission, then opens MusicSelActivity only if the user is on a seat at
 * that moment. Every action that reaches the callback dismisses the popup.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.WheatTypeBean;
import com.zaldavex.voice.ui.live.music.MusicSelActivity;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;

import java.util.List;

public class WheatSetDialog extends PopupWindow {

    @BindView(R.id.click_wysm)
    TextView wysm;
    @BindView(R.id.click_brsm)
    TextView brsm;
    @BindView(R.id.click_zjsm)
    TextView zjsm;
    @BindView(R.id.click_sqsm)
    TextView sqsm;
    LiveRoomState liveRoom;
    private Context context;
    private RoomActionCallback listener;
    boolean onMic;
    int position;
    public WheatSetDialog(Context context,int position, LiveRoomState liveRoomState,RoomActionCallback listener){
        super(context);
        this.context=context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null, fully transparent background lets outside touches and the back key close the
        // popup on platform versions that require a background for that.
        setBackgroundDrawable(new ColorDrawable(0));
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_wheat_set,null,false);
        // A measure spec of 0 is UNSPECIFIED, so the content view measures to its natural size
        // before the popup is shown.
        view.measure(0,0);
        setContentView(view);
        ButterKnife.bind(this,view);
        this.position=position;
        this.listener=listener;
        // onMic is a snapshot taken at construction and is not refreshed while the popup stays
        // open.
        onMic=liveRoomState.getRoomInfo().findMe()!=null;
        this.liveRoom=liveRoomState;
        // position must be a valid index into the room's wheat_type list, and the entry's type
        // must be non-null for the equals check below.
        WheatTypeBean wheatTypeBean = liveRoomState.getRoomInfo().getVoice().getWheat_type().get(position);
        // A type of "0" shows sqsm, which sends "1", and any other type shows zjsm, which sends
        // "0", so the visible option always switches the seat to the other type.
        if(wheatTypeBean.getType().equals("0")){
            zjsm.setVisibility(View.GONE);
            sqsm.setVisibility(View.VISIBLE);
        }else{
            zjsm.setVisibility(View.VISIBLE);
            sqsm.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.click_wysm,R.id.click_brsm,R.id.click_zjsm,R.id.click_sqsm,R.id.click_music,R.id.click_close_mic})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.click_wysm:
                // The flag is the opposite of the snapshot: a user who was on a seat gets false
                // and one who was not gets true, along with this seat's position.
                listener.onSeatToggled(!onMic,position);
                dismiss();
                break;
            case R.id.click_brsm:
                // The new list dialog gets the same room state and callback, and onUpMicChosen as
                // its DialogInterface callback.
                new SelUpMicListDialog(context,position,WheatSetDialog::onUpMicChosen).showUpMic(liveRoom,listener);
                dismiss();
                break;
            case R.id.click_zjsm:
                listener.onSeatUpdated(position,"0");
                dismiss();
                break;
            case R.id.click_sqsm:
                listener.onSeatUpdated(position,"1");
                dismiss();
                break;
            case R.id.click_music:
                PermissionUtils.permission(com.blankj.utilcode.constant.PermissionConstants.STORAGE).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        dismiss();
                        // Here the seat check reads the room state again through findMe() instead
                        // of the onMic snapshot.
                        if (liveRoom.getRoomInfo().findMe()==null){
                            ToastUtils.showShort("您还未上麦");
                        }else {
                            context.startActivity(new Intent(context, MusicSelActivity.class));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, List<String> doNotAskAgainPermissions) {
                        // On denial the popup stays open and only a long toast asks for the
                        // permission to be enabled.
                        ToastUtils.showLong("请开启权限后再进行操作！");
                    }
                }).request();
                break;
            case R.id.click_close_mic:
                break;
        }
    }

    /**
     * Declared static so it can be passed as a method reference without a WheatSetDialog instance.
     */
    private static void onUpMicChosen(DialogInterface dialogInterface) {

    }


}
