package com.obvitec.tencent.qcloud.tim.uikit;

import android.app.Activity;
import android.content.Context;

import com.obvitec.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * Kit state: application context, IM app id and the open chat screen.
 */
public class TUIKitImpl {
    private static Context appContext;
    private static Activity chatActivity;

    static void init(Context context, int appId) {
        // appId names the IM app on the real service; the relay stand-in needs no id.
        appContext = context.getApplicationContext();
        TIMManager.getInstance().init(appContext);
    }

    static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        // Not signed in yet: nothing to log into.
        if (userId == null || userId.isEmpty() || userSig == null) {
            if (callBack != null) callBack.onError("TUIKit", -1, "not logged in");
            return;
        }
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess(null);
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setChatAcitivty(Activity activity) {
        chatActivity = activity;
    }

    public static Activity getChatAcitivty() {
        return chatActivity;
    }
}
