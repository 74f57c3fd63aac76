/*
 * Shows long toasts with the application context from TUIKitImpl, so no activity is needed.
 */
package com.obvitec.tencent.qcloud.tim.uikit.utils;

import android.widget.Toast;

import com.obvitec.tencent.qcloud.tim.uikit.TUIKitImpl;

// Kit toasts.
public class ToastUtil {
    public static void toastLongMessage(String message) {
        Toast.makeText(TUIKitImpl.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
