/*
 * Signs a user in, signs a user out, and joins the global chat group. loginUser either sends the
 * user to phone binding or signs in to Tencent IM first; only after IM success does it persist the
 * user, register the push alias and report analytics, then open the main or phone screen. logout
 * tears down IM, push alias, analytics profile, activities and stored data, then reopens login or
 * exits. loginIm reuses the stored id and signature and chains into joinGlobalGroup.
 */
package com.zaldavex.voice.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.live.im.GroupEventListener;
import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.message.GiftEvent;
import com.zaldavex.voice.message.LiveEvent;
import com.zaldavex.voice.control.OnDialogActionListener;
import com.zaldavex.voice.ui.BogoVoiceLoginActivity;
import com.zaldavex.voice.ui.CuckooAuthPhoneActivity;
import com.zaldavex.voice.ui.MainActivityNewActivity;
import com.zaldavex.voice.user.ActivityStack;
import com.zaldavex.voice.user.UserInfoCache;
import com.zaldavex.voice.util.ImLoginHelper;
import com.ixnenor.common.utils.SharedPreferencesUtils;
import com.zaldavex.voice.utils.AppUtils;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.RequestConfig;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class LoginUtils {

    public static void loginUser(final Context context, boolean isLogin, final UserModel userModel) {
        // Phone binding is required only when the config flag equals 1 and the model has no
        // mobile. With isLogin true, the id and token are stored, the binding screen opens and IM
        // sign-in is skipped. With isLogin false the code falls through to IM sign-in and reaches
        // the binding screen later, from onSuccess.
        if (userModel != null && (userModel.getMobile() == null || TextUtils.isEmpty(userModel.getMobile())) && ConfigModel.getInitData().getIs_binding_mobile() == 1) {
            if (isLogin) {
                SaveData.getInstance().setId(userModel.getId());
                SaveData.getInstance().setToken(userModel.getToken());
                Intent obj = new Intent(context, CuckooAuthPhoneActivity.class);
                obj.putExtra("IS_LOGIN_JUMP", true);
                obj.putExtra("isLogin", true);
                context.startActivity(obj);
                return;
            }
        }
        // All post-login side effects run asynchronously inside this callback, so a failed IM
        // sign-in leaves nothing persisted and only shows a toast with the SDK code.
        com.zaldavex.voice.util.ImLoginHelper.login(userModel.getId(), userModel.getUser_sign(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.i("腾讯云登录有误!");
                ToastUtils.showLong("腾讯IM登录失败 msg:" + s + " code :" + i);

            }

            @Override
            public void onSuccess() {
                LogUtils.i("腾讯云登录成功!");
                TIMOfflinePushSettings setting = new TIMOfflinePushSettings();
                setting.setEnabled(true);
                Uri uri = Uri.parse("android.resource://" + CuckooApplication.d().getPackageName() + "/" + R.raw.msg);
                setting.setC2cMsgRemindSound(uri);
                // The user model is saved only here, after IM succeeds, so the stored session
                // matches a live IM connection.
                SaveData.loginSuccess(userModel);
                PushAgent.getInstance(context).addAlias(userModel.getId(), "buguniao", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        LogUtils.i("umeng推送添加别名：" + b + "---" + s);
                    }
                });
                com.fm.openinstall.OpenInstall.reportRegister();
                //友盟统计
                MobclickAgent.onProfileSignIn(userModel.getId());
                // The IM step succeeded, so the mobile is checked again: a user with a phone goes
                // to the main screen, and one without goes to binding with isLogin false.
                if (userModel.getMobile() != null && !TextUtils.isEmpty(userModel.getMobile())) {
                    //启动MainActivity.class
                    Intent intent = new Intent(context, MainActivityNewActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops every earlier activity, so back
                    // cannot return to the login screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    Intent intent = new Intent(context, CuckooAuthPhoneActivity.class);
                    intent.putExtra("isLogin", false);
                    intent.putExtra("IS_LOGIN_JUMP", true);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static void showKickOutDialog(Context context) {
        // A GiftEvent is posted before the dialog appears, so subscribers react before the user
        // chooses.
        org.greenrobot.eventbus.EventBus.getDefault().post(new GiftEvent());
        // Both buttons log out. Positive returns to the login screen and negative exits the app.
        com.zaldavex.voice.utils.AppUtils.showLogoutDialog(context, "下线通知", "当前账号在其它设备登录,请重新登录!", new OnDialogActionListener() {
            @Override
            public void onPositiveClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int buttonIndex) {
                logout(context, true);
            }

            @Override
            public void onNegativeClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int buttonIndex) {
                logout(context, false);
            }
        });
    }

    // 分为回到登录界面和直接退出
    public static void logout(Context context, boolean toLogin) {
        // The IM logout result is only logged, and the cleanup below does not wait for it.
        com.zaldavex.voice.util.ImLoginHelper.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.i("退出登录腾讯云失败,error:" + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("退出登录腾讯云成功");
            }
        });
        // 友盟推送如果是切换账号要删除别名
        PushAgent.getInstance(context).deleteAlias(SaveData.getInstance().getId(), "buguniao", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.i("umeng推送删除别名：" + b + "---" + s);
            }
        });
        //友盟统计
        MobclickAgent.onProfileSignOff();
        // Every tracked activity is finished before the stored data is wiped, then a fresh login
        // task or app exit follows.
        ActivityStack.getInstance().finishAll();
        //清除所有的Data
        SaveData.getInstance().clearData();
        UserInfoCache.getInstance().clearEditedInfo();
        SharedPreferencesUtils.clear(context);
        if (toLogin) {
            //跳转到登录界面
            startLoginActivity(context);
        } else {
            //关闭应用
            ActivityStack.getInstance().exitApp(context);
        }
    }

    private static void startLoginActivity(Context context) {
        Intent loginActivity = new Intent(context, BogoVoiceLoginActivity.class);
        // CLEAR_TASK makes the login screen the only activity in its task after logout.
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(loginActivity);
    }

    public static void loginIm() {
        // The id and user signature come from SaveData, so this works only after an earlier
        // successful login stored them. Errors are ignored silently.
        ImLoginHelper.login(SaveData.getInstance().getId(), SaveData.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onSuccess() {
                LiveEvent event = new LiveEvent();
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                // The flag is set before the join request below completes, so it does not prove
                // the group join succeeded.
                GroupEventListener.groupJoined = true;
                joinGlobalGroup();
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    public static void joinGlobalGroup() {
        // 加入全局的大群
        TIMGroupManager.getInstance().applyJoinGroup(RequestConfig.getConfigObj().getGroupId(), "androidGo", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.i("LoginUtils", "加入全局大群失败：code " + i + " desc " + s + " group_id:" + RequestConfig.getConfigObj().getGroupId());
            }

            @Override
            public void onSuccess() {
                LogUtils.i("LoginUtils", "加入全局大群成功！");
            }
        });
    }

}
