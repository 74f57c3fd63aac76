/*
 * submit reads the trimmed name and account, stops with a toast when either is empty, and
 * otherwise sends them with the saved user id and token. Code 1 in the reply shows a success
 * toast, posts a RetryMessage and closes the dialog. Any other code shows the server's message and
 * leaves the dialog open with its fields, so the user can correct them and submit again.
 */
package com.zaldavex.voice.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.message.RetryMessage;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Withdraw the whole income to an Alipay account (name + account number); on success the income
 * page reloads through a RetryMessage.
 */
public class WithdrawDialog extends BaseCenterDialog {
    private final Activity activity;

    public WithdrawDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_withdraw);
        setCanceledOnTouchOutside(true);
        // Each tap runs submit, which sends a new request once both fields pass.
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = ((EditText) findViewById(R.id.et_name)).getText().toString().trim();
        String number = ((EditText) findViewById(R.id.et_number)).getText().toString().trim();
        // Trimming first makes whitespace-only input count as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            ToastUtils.showShort("请输入姓名和支付宝账号");
            return;
        }
        Api.doRequestCash(SaveData.getInstance().id, SaveData.getInstance().token, name, number, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                // The request callback is tied to the activity that opened the dialog.
                return activity;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only code and msg of the reply are read.
                JsonRequestBase reply = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                ToastUtils.showShort(reply.getCode() == 1 ? "提现申请已提交" : reply.getMsg());
                if (reply.getCode() == 1) {
                    // Posted before dismiss so the income page reloads its figures.
                    EventBus.getDefault().post(new RetryMessage());
                    dismiss();
                }
            }
        });
    }
}
