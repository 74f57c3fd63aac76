// Native payment with JSON pay parameters; no payment SDK is here, so a payment answers cancelled
// (code -2) unless a test set a result.
package com.zaldavex.voice.payment;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.zaldavex.voice.message.CodeMessageHolder;

import org.greenrobot.eventbus.EventBus;

public class OtherPayer {
    /** Test hook: the result code the next payment answers with (0 = paid); null = cancelled. */
    public static Integer testResult;
    private final Activity activity;

    public OtherPayer(Activity activity) { this.activity = activity; }

    public void pay(JSONObject payInfo) {
        int code = testResult != null ? testResult : -2;
        testResult = null;
        CodeMessageHolder result = new CodeMessageHolder();
        result.code = code;
        result.message = code == 0 ? "paid" : "cancelled";
        EventBus.getDefault().post(result);
    }
}
