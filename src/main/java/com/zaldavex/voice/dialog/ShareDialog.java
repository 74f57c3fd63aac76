/*
 * Bottom-anchored, full-width share sheet that hosts a CuckooShareDialogView and answers its
 * callbacks. Callers set the title and URL before the user picks a target, and each share callback
 * hands them to AppUtils.share with one platform name. When the dialog is built with a live room,
 * onCreate decides whether the current user may manage that room, and passes the answer to the
 * share view as its last visibility flag.
 */
package com.zaldavex.voice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.live.OtherActivity;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.widget.CuckooShareDialogView;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;

public class ShareDialog extends Dialog implements CuckooShareDialogView.ShareCallback {
    private CuckooShareDialogView shareView;
    private Context context;
    private String shareUrl;
    private String imageUrl;
    private String shareTitle;
    private LiveRoomState liveRoom;
    private boolean canManage;

    public ShareDialog(Context context, LiveRoomState room) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.liveRoom = room;
    }

    public ShareDialog(Context context) {
        super(context, R.style.share_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareView = new CuckooShareDialogView(getContext());
        setContentView(shareView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Zero decor padding plus the MATCH_PARENT width let the sheet span the screen edge to
        // edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        shareView.setCallback(this);

        ConfigModel.getInitData();


        // Management is allowed when the room info flags the user as an admin or when the room's
        // voice owner id equals the stored user id. Without a room, canManage stays false.
        if (liveRoom != null && (liveRoom.getRoomInfo().getUser().getIs_admin_b() || liveRoom.getRoomInfo().getVoice().getUser_id().equals(SaveData.getInstance().getId())))
            canManage = true;
        else
            canManage = false;
        // The first four flags are fixed to true; only the last one varies with canManage.
        shareView.setShareOptionsVisible(true, true, true, true, canManage);

    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void onWechatShare() {
        AppUtils.share(context, Wechat.NAME, shareTitle, shareUrl, null);
    }

    @Override
    public void onMomentsShare() {
        AppUtils.share(context, WechatMoments.NAME, shareTitle, shareUrl, null);
    }

    @Override
    public void onQqShare() {
        AppUtils.share(context, QQ.NAME, shareTitle, shareUrl, null);
    }

    @Override
    public void onHomeClick() {
        dismiss();
        // After closing the sheet, opens the room-title screen for the room's id.
        OtherActivity.startSetRoomTitle(getContext(), liveRoom.getRoomInfo().getVoice().getId());
    }
}
