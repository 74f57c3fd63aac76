/*
 * Starts outgoing voice or video calls and offers a recharge prompt. callVideo asks the server to
 * create the call. On success it sends an IM invite and opens the matching call screen; on a
 * balance shortfall it shows the recharge dialog; on any other reply it toasts the server's
 * message.
 */
package com.obvitec.tencent.qcloud.tim.uikit.base;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.ixnenor.common.dialog.YouXinStyleTextDialog;
import com.obvitec.tencent.qcloud.tim.uikit.utils.im.IMHelp;
import com.zaldavex.voice.modle.UserChatData;
import com.zaldavex.voice.ui.CuckooVoiceCallActivity;
import com.zaldavex.voice.ui.VideoLineActivity;

import okhttp3.Call;
import okhttp3.Response;

public class Common {
    /**
     * 拨打语音(1)/视频(2)通话: the server creates the call, the invite goes to userId over IM and the
     * caller's call screen opens on the call's channel.
     */
    public static void callVideo(final Context context, final String userId, int isVideoCall) {
        // Invites, call records and call screens take call_type 0 for video and 1 for voice.
        final int callType = isVideoCall == 2 ? 0 : 1;
        Api.doCallToUser(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), userId, callType, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return context;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject reply = JSON.parseObject(s);
                // Code 1 means the call was created, and data carries channel_id and the callee as
                // to_user. For example, isVideoCall 2 gives callType 0 and opens
                // VideoLineActivity; any other value gives 1 and opens the voice screen.
                if (reply.getIntValue("code") == 1) {
                    UserChatData chat = new UserChatData();
                    chat.setChannel(reply.getJSONObject("data").getString("channel_id"));
                    chat.setUser(reply.getJSONObject("data").getObject("to_user", UserModel.class));
                    // The invite goes out before the call screen starts and carries the same
                    // channel and callType that the screen receives.
                    IMHelp.sendVideoCallMsg(chat.getChannel(), "", userId, "", callType, null);
                    Intent intent = new Intent(context, callType == 0 ? VideoLineActivity.class : CuckooVoiceCallActivity.class);
                    intent.putExtra("obj", chat);
                    intent.putExtra("CALL_TYPE", callType);
                    context.startActivity(intent);
                } else if (reply.getIntValue("code") == 10002) {
                    showRechargeDialog(context, "余额不足，请先充值！");
                } else {
                    ToastUtils.showShort(reply.getString("msg"));
                }
            }
        });
    }

    /**
     * 充值弹窗
     */
    public static void showRechargeDialog(Context mActivity, String message){
        YouXinStyleTextDialog dialog = new YouXinStyleTextDialog(mActivity);
        dialog.setContent(message, "", "马上充值");
        // Back presses and outside taps don't dismiss the dialog, so the user has to pick a
        // button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The listener is attached after show(). Confirm routes to the recharge page with type 5,
        // and cancel does nothing more.
        dialog.setSelectItemListener(new YouXinStyleTextDialog.SelectItemListener() {
            @Override
            public void onConfimClickListener() {
                ARouter.getInstance()
                        .build("/main/rechange")
                        .withInt("type",5)
                        .navigation();

            }

            @Override
            public void onCancleClickListener() {

            }
        });
    }

}
