/*
 * Binds a mobile number to the account in two steps: tapping the send-code view sends an SMS code
 * for the typed number and locks that view behind a countdown, then the submit button posts the
 * number and code to the server. What success does depends on the "isLogin" extra read during
 * setup: either the returned user is saved with the typed number and logged in, or the screen just
 * closes. The skip button either closes the screen or restarts into the main screen on a fresh
 * task. The countdown timer is kept in a field so onDestroy can cancel it.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestUserBase;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.utils.AppUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.api.ApiUtils;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import okhttp3.Response;
import okhttp3.Call;

public class CuckooAuthPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(com.xiaohaitun.voice.R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.btn_jump)
    Button btn_jump;

    /**
     * Read from the launching intent in initListeners; only decides whether a successful bind logs
     * the user in or just closes the screen.
     */
    private boolean isLogin = false;
    /**
     * Null until the first valid send-code tap, which is why onDestroy checks it. The send view is
     * disabled while a timer runs, so a new timer only replaces one that has already finished.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getTopBar().setTitle(getString(R.string.bind_mobile));

        // A missing extra reads as false, so a successful bind then only finishes the screen.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        // Submit is wired here by hand rather than through the binding class; its handler
        // validates input and posts the bind request.
        findViewById(com.xiaohaitun.voice.R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initComponents();
            }
        });

        // Skipping is only offered when binding a mobile number is not mandatory
        if (ConfigModel.getInitData().getIs_binding_mobile() != 1) {
            btn_jump.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clicks on these two views reach this method through the binding class's debouncing
     * listeners.
     */
    @OnClick({com.xiaohaitun.voice.R.id.tv_send_code, R.id.btn_jump})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_jump:
                // When the flag is set the screen simply closes and control returns to whatever
                // launched it.
                if (getIntent().getBooleanExtra("IS_LOGIN_JUMP", false)) {
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivityNewActivity.class);
                    // Clearing the task drops every earlier screen, so Back from the main screen
                    // cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                break;
            case com.xiaohaitun.voice.R.id.tv_send_code:
                // Validates the number, requests an SMS code and starts the resend countdown.
                initTopBar();
                break;
        }
    }

    /**
     * Submit handler: checks the inputs, then sends number and code and branches on the server's
     * reply code.
     */
    private void initComponents() {
        final String phone = et_phone.getText().toString();
        String code = ed_code.getText().toString();
        // Only the length is checked here: "1380013800" (10 characters) is rejected, while any
        // 11-character text passes on to the server.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            toast(getString(R.string.plase_input_correct_mobile));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        // The loading dialog is dismissed in both onSuccess and onError, so it never stays up
        // after the request ends.
        showLoading("正在提交信息...");
        Api.bingingMobile(phone, code, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                dismissLoading();
                JsonRequestUserBase base = (JsonRequestUserBase) JsonRequestBase.getJsonObj(json, JsonRequestUserBase.class);
                // A code of 1 means the bind succeeded; any other code shows the server's message
                // and keeps the screen open.
                if (base.getCode() == 1) {
                    if (isLogin) {
                        UserModel userModel = base.getData();
                        // The typed number is set on the returned user before saving, so the
                        // stored copy carries it.
                        userModel.setMobile(phone);
                        SaveData.getInstance().saveData(userModel);
                        LoginUtils.loginUser(CuckooAuthPhoneActivity.this, false, userModel);
                    } else {
                        finish();
                    }
                } else {
                    ToastUtils.showShort(base.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback's error handling runs first, then the dialog opened before the
                // request is closed.
                super.onError(call, response, e);
                dismissLoading();
            }
        });

    }

    private void initTopBar() {
        // This check uses AppUtils.isValidPhone, which is separate from the plain length check
        // applied on submit.
        if (AppUtils.isValidPhone(et_phone.getText().toString())) {
            requestSmsCode(et_phone.getText().toString());
            // The view is disabled and the countdown started as soon as the request is sent,
            // whether or not the send later succeeds.
            tv_send_code.setEnabled(false);
            // The send button stays disabled for 60 seconds
            countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so a tick at 59,500 ms left shows "59 S".
                    tv_send_code.setText((millisUntilFinished / 1000) + " S");
                }

                @Override
                public void onFinish() {
                    // Restores the send label and lets the user ask for another code.
                    tv_send_code.setText("发送验证码");
                    tv_send_code.setEnabled(true);
                }
            };
            countDownTimer.start();
        } else {
            toast(getString(R.string.mobile_login_mobile_error));
        }
    }

    /**
     * Only the success callback is overridden; the response's "msg" field is shown as a toast
     * whatever its code says.
     */
    private void requestSmsCode(String phone) {
        Api.sendCodeByRegister(phone, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                toast(ApiUtils.getJsonObj(s).getString("msg"));
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the send view after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_auth_phone;
    }
}
