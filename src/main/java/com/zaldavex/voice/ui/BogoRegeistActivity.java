/*
 * Registers an account from a mobile number, an SMS code and a password. The send-code button asks
 * the server to text a code; submit posts all three with the device's Android id. On success the
 * returned user either logs in straight away or goes on to profile completion with the user data
 * as a Parcelable extra.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestUserBase;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.utils.AppUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.api.ApiUtils;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Register with mobile, SMS code and password; then, like the login screen, log in or go to profile
 * completion.
 */
public class BogoRegeistActivity extends BaseActivity {
    /**
     * The inputs are looked up with findViewById in initListeners rather than bound.
     */
    private EditText et_mobile;
    private EditText et_code;
    private EditText et_pwd;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bogo_regeist;
    }

    @Override
    protected void initListeners() {
        // The password input has the id et_new_pwd.
        et_mobile = findViewById(R.id.et_mobile);
        et_code = findViewById(R.id.et_code);
        et_pwd = findViewById(R.id.et_new_pwd);
        setClickListenersById(R.id.tv_send_code, R.id.btn_submit);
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
    public void onClick(View v) {
        // The mobile text is read for both buttons; only the send-code and submit ids act.
        String mobile = et_mobile.getText().toString();
        if (v.getId() == R.id.tv_send_code) {
            // The server's msg is shown whatever its code, so a failed send reports its own
            // reason.
            Api.sendCodeByRegister(mobile, new JsonCallback() {
                @Override
                public Context getContextToJson() {
                    return getContext();
                }

                @Override
                public void onSuccess(String jsonStr, Call call, Response response) {
                    toast(ApiUtils.getJsonObj(jsonStr).getString("msg"));
                }
            });
        } else if (v.getId() == R.id.btn_submit) {
            // The loading view is dismissed in both onSuccess and onError.
            showLoading(getString(R.string.loading_login));
            Api.doRegeistForPwd(mobile, et_code.getText().toString(), et_pwd.getText().toString(), "", "", AppUtils.getAndroidId(), new JsonCallback() {
                @Override
                public Context getContextToJson() {
                    return getContext();
                }

                @Override
                public void onSuccess(String jsonStr, Call call, Response response) {
                    dismissLoading();
                    JsonRequestUserBase jsonObj = JsonRequestUserBase.getJsonObj(jsonStr);
                    if (jsonObj.getCode() == 1) {
                        // is_reg_perfect 1 means the profile is complete and the user logs in; any
                        // other value opens PerfectRegisterInfoNewActivity and closes this screen.
                        if (jsonObj.getData().getIs_reg_perfect() == 1) {
                            LoginUtils.loginUser(BogoRegeistActivity.this, true, jsonObj.getData());
                        } else {
                            Intent intent = new Intent(getContext(), PerfectRegisterInfoNewActivity.class);
                            // The cast requires the user data class to implement Parcelable,
                            // otherwise it throws ClassCastException.
                            intent.putExtra("USER_LOGIN_INFO", (android.os.Parcelable) jsonObj.getData());
                            startActivity(intent);
                            finish();
                        }
                    }
                    // The server message is shown for success and failure alike, even after finish
                    // has been called.
                    toast(jsonObj.getMsg());
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissLoading();
                }
            });
        }
    }
}
