package com.obvitec.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.obvitec.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Kit facade: set up once by the Application, then IM login for the signed-in user.
 */
public class TUIKit {

    public static void init(Context context, int sdkAppId) {
        TUIKitImpl.init(context, sdkAppId);
    }

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        TUIKitImpl.login(userId, userSig, callBack);
    }
}
