/*
 * Static helpers that start screens for voice rooms, live rooms, calls and guild pages. Entering a
 * voice room runs as a chain: enterRoomIfAuthorized checks auth status when no room id is given,
 * requests the microphone permission, and then openLiveRoom either starts the room or first shows
 * a password dialog. The two static fields are shared across calls: one tracks the permission
 * dialog on screen, the other carries the last denial into the rationale handler. Every room start
 * in this class uses request code 100.
 */
package com.zaldavex.voice.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaldavex.live.activity.LiveAudienceActivity;
import com.zaldavex.voice.dialog.PremissionDialog;
import com.zaldavex.voice.json.live.LiveRoomBean;
import com.zaldavex.voice.message.NoticeEvent;
import com.zaldavex.voice.modle.UserChatData;
import com.zaldavex.voice.ui.CuckooChangeUserRatioActivity;
import com.zaldavex.voice.ui.CuckooGuildApplyListActivity;
import com.zaldavex.voice.ui.CuckooGuildUserManageActivity;
import com.zaldavex.voice.ui.CuckooSelectIncomeLogActivity;
import com.zaldavex.voice.ui.CuckooVoiceCallActivity;
import com.zaldavex.voice.ui.VideoLineActivity;
import com.zaldavex.voice.ui.dialog.RealAuthHintDialog;
import com.zaldavex.voice.ui.dialog.RoomPassInputDialog;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.live.LiveRoomActivity;
import com.zaldavex.voice.ui.live.audio.RtcManager;
import com.zaldavex.voice.utils.easypermission.PermissionCallback;
import com.zaldavex.voice.utils.easypermission.PermissionRequest;
import com.zaldavex.voice.utils.easypermission.PermissionResult;
import com.zaldavex.voice.utils.easypermission.RationaleCallback;
import com.zaldavex.voice.utils.easypermission.RationaleChoice;
import com.http.okhttp.base.SaveData;

import java.util.Map;

/**
 * 房间/直播间 导航跳转工具类
 */
public class RoomNavigator {

    /**
     * Holds at most one tracked permission dialog at a time, and its dismiss listener clears this
     * reference.
     */
    private static PremissionDialog permissionDialog;
    /**
     * Reflects the last permission result: true after any denial and false after a full grant. The
     * rationale handler reads it, so a denial carries over into the next request until a later
     * grant resets it.
     */
    private static boolean permissionDenied;

    /**
     * 检查实名认证后进入房间
     */
    public static void enterRoomIfAuthorized(Activity activity, String voiceId, String voicePsw) {
        String auth_status = SaveData.getInstance().getUser_auth_status();
        // The auth check runs only when voiceId is empty; with a room id the method goes straight
        // to the permission request. With an empty id, status -1 shows the auth dialog and 0 shows
        // a toast. Any value other than 1 then returns, and 1 goes on to the request with the
        // empty id.
        if(TextUtils.isEmpty(voiceId)){
            if("-1".equals(auth_status)){
                new RealAuthHintDialog(activity).showDialog();
            }else if("0".equals(auth_status)){
                com.blankj.utilcode.util.ToastUtils.showShort("认证审核中，请审核通过后再试");
            }
            if(NumberUtils.toInt((Object) auth_status)!=1){
                return;
            }
        }
        requestRecordPermission(activity, voiceId, voicePsw);
    }

    /**
     * 申请录音权限
     */
    private static void requestRecordPermission(Activity activity, String voiceId, String voicePsw) {
        PermissionRequest.with(activity)
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .addRationaleHandler(Manifest.permission.RECORD_AUDIO, (permission, isDenied, result) ->
                        handlePermissionResult(permission, isDenied, result))
                .request(new PermissionCallback() {
                    @Override
                    public void onPermissionResults(Map<String, PermissionResult> results) {
                        // A single code of -1 is enough to stop: permissionDenied is set and the
                        // room is not opened. Any other code counts as granted.
                        for (String per : results.keySet()) {
                            if (results.get(per).getCode() == -1) {
                                permissionDenied = true;
                                return;
                            }
                        }
                        openLiveRoom(activity, voiceId, voicePsw);
                        permissionDenied = false;
                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                        // Keeps a repeated denial from stacking a second dialog over one that is
                        // still showing.
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            return;
                        }
                        permissionDialog = new PremissionDialog(activity,
                                "语音直播间需要麦克风权限，请授权我们使用麦克风权限");
                        permissionDialog.setOnDismissListener(d -> {
                            // The identity check stops an older dialog's dismissal from clearing
                            // the reference to a newer one.
                            if (permissionDialog == d) {
                                permissionDialog = null;
                            }
                        });
                        permissionDialog.show();
                        permissionDialog.setCancelable(false);
                        permissionDialog.setCanceledOnTouchOutside(false);
                    }
                });
    }

    /**
     * The choice depends only on permissionDenied from an earlier result; the permission and
     * above23 arguments are not read. It gives STOP after a denial and NEXT otherwise.
     */
    private static void handlePermissionResult(String permission, boolean above23, RationaleCallback callback) {
        if (permissionDenied) {
            callback.onRationaleChoice(RationaleChoice.STOP);
        } else {
            callback.onRationaleChoice(RationaleChoice.NEXT);
        }
    }

    /**
     * 打开直播间（含密码输入）
     */
    private static void openLiveRoom(Context context,String voiceId, String voicePsw) {
        // Both branches cast the context to Activity, so callers must pass an Activity.
        final Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("VOICE_ROOM_ID", voiceId);
        intent.putExtra("VOICE_ROOM_PWD", voicePsw);
        if (!TextUtils.isEmpty(voicePsw)) {
            // With a password, the room starts only from onVerified. This branch skips the
            // NoticeEvent and leaveChannel that the no-password branch runs first.
            new RoomPassInputDialog(context, voicePsw, new RoomPassInputDialog.PassInputListener() {
                @Override
                public void onPassSubmitted(String s, RoomPassInputDialog dialog) {
                }

                @Override
                public void onVerified() {
                    ((Activity) context).startActivityForResult(intent, 100);
                }
            }).showDialog();
        } else {
            // Posts a NoticeEvent and leaves the current RTC channel before the new room activity
            // starts.
            final NoticeEvent event = new NoticeEvent();
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
            RtcManager.leaveChannel();
            ((Activity) context).startActivityForResult(intent, 100);
        }
    }

    /**
     * 进入房间（不申请权限，房间ID为空时只做认证提示）
     */
    public static void enterRoomFromView(Activity activity, View v, String voiceId, String voicePsw) {
        String auth_status = SaveData.getInstance().getUser_auth_status();
        // Unlike enterRoomIfAuthorized, an empty id always returns here, even for status 1. A
        // non-empty id opens the room with no permission request and no password dialog, and the
        // password only travels as an extra.
        if (TextUtils.isEmpty(voiceId)) {
            if ("-1".equals(auth_status)) {
                // The dialog uses the view's context, while the intent below uses the activity.
                new RealAuthHintDialog(v.getContext()).showDialog();
            } else if ("0".equals(auth_status)) {
                com.blankj.utilcode.util.ToastUtils.showShort("认证审核中，请审核通过后再试");
            }
            return;
        }
        NoticeEvent event = new NoticeEvent();
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        RtcManager.leaveChannel();
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        intent.putExtra("VOICE_IS_MC", false);
        intent.putExtra("VOICE_ROOM_ID", voiceId);
        intent.putExtra("VOICE_ROOM_PWD", voicePsw);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 打开视频直播间
     */
    public static void openAudienceRoom(Context context, LiveRoomBean.DataBean bean) {
        // A value of 1 opens a private chat with the bean's user id instead of a live room. Any
        // other value opens the audience screen.
        if ((bean.getIs_false_video()) == 1) {
            ChatLauncher.openUserChat(context, String.valueOf((bean.getUser_id())));
        } else {
            final Intent intent = new Intent(context, LiveAudienceActivity.class);
            intent.putExtra("L_ID", (bean.getLid()));
            // REORDER_TO_FRONT brings a LiveAudienceActivity already in the task to the front
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    /**
     * 启动视频/语音通话
     */
    public static void startVideoCall(Context context, int callType, String video_px,
                                       int isNeedCharge, String videoDeduction, int freeTime,
                                       UserChatData userChatData) {
        // callType 0 picks the video screen and any other value picks the voice screen. CALL_TYPE
        // carries the raw value either way.
        final Intent intent = callType == 0
                ? new Intent(context, VideoLineActivity.class)
                : new Intent(context, CuckooVoiceCallActivity.class);
        intent.putExtra("obj", userChatData);
        intent.putExtra("video_px", video_px);
        // Only 1 becomes true, so 0 and 2 both give false. IS_BE_CALL is always true for calls
        // started here.
        intent.putExtra("IS_NEED_CHARGE", isNeedCharge == 1);
        intent.putExtra("IS_BE_CALL", true);
        intent.putExtra("VIDEO_DEDUCTION", videoDeduction);
        intent.putExtra("CALL_TYPE", callType);
        intent.putExtra("FREE_TIME", freeTime);
        context.startActivity(intent);
    }

    /**
     * 打开公会成员管理
     */
    public static void openGuildUserManage(Context context, String guildId) {
        Intent intent = new Intent(context, CuckooGuildUserManageActivity.class);
        intent.putExtra("GUILD_ID", guildId);
        context.startActivity(intent);
    }

    /**
     * 打开公会申请列表
     */
    public static void openGuildApplyList(Context context, String guildId) {
        Intent intent = new Intent(context, CuckooGuildApplyListActivity.class);
        intent.putExtra("GUILD_ID", guildId);
        context.startActivity(intent);
    }

    /**
     * 打开修改用户分成比例
     */
    public static void openChangeUserRatio(Context context, int userId) {
        Intent intent = new Intent(context, CuckooChangeUserRatioActivity.class);
        // Stored as an int extra, so the receiving screen must read it as an int.
        intent.putExtra("USER_ID", userId);
        context.startActivity(intent);
    }

    /**
     * 打开选择收益记录
     */
    public static void openSelectIncomeLog(Context context) {
        Intent intent = new Intent(context, CuckooSelectIncomeLogActivity.class);
        context.startActivity(intent);
    }
}
