// Alipay app payment for a server-signed order; the Alipay SDK is not here, so a payment answers
// cancelled (resultStatus 6001) unless a test set a result.
package com.zaldavex.voice.alipay;

import android.app.Activity;

import com.zaldavex.voice.message.CodeMessageHolder;

import org.greenrobot.eventbus.EventBus;

public class AlipayLauncher {
    /** Test hook: the Alipay resultStatus the next payment answers with ("9000" = paid); null = cancelled. */
    public static String testResult;
    private final Activity activity;

    public AlipayLauncher(Activity activity) { this.activity = activity; }

    public void pay(String orderInfo) {
        String status = testResult != null ? testResult : "6001";
        testResult = null;
        CodeMessageHolder result = new CodeMessageHolder();
        result.code = Integer.parseInt(status);
        result.message = "9000".equals(status) ? "paid" : "cancelled";
        EventBus.getDefault().post(result);
    }
}
