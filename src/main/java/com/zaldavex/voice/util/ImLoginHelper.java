/*
 * Static wrappers around the Tencent IM manager singleton for login and logout that pass the
 * caller's callback through.
 */
package com.zaldavex.voice.util;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class ImLoginHelper {
    /**
     * 登录IM,忽略是否已经登录
     */
    public static void login(String identifier, String usrSig, TIMCallBack logCallBack) {
        // If the identifier or signature is null, it returns without calling the SDK, so the
        // callback never fires.
        if (identifier == null || usrSig == null) {
            return;
        }
          TIMManager.getInstance().login(identifier, usrSig, logCallBack);

    }

    /**
     * 退出IM
     */
    public static void logout(TIMCallBack cb) {

        TIMManager.getInstance().logout(cb);

    }
}
