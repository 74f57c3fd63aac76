/*
 * Drives the login screen, which offers phone with SMS code, phone with password, or third-party
 * sign-in through ShareSDK, each gated by the terms checkbox. ButterKnife routes clicks to onClick
 * or the social click handlers, which validate the fields. The handlers then ask OpenInstall for
 * install data so that an invite code and an agent travel with the login request. Requests go
 * through Api with a JsonCallback that either logs the user in via LoginUtils or opens the
 * profile-completion screen, depending on the returned user data. The loginMode field, set by
 * setLoginMode, decides which of the two phone forms the submit button reads.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestUserBase;
import com.zaldavex.voice.modle.CuckooOpenInstallModel;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.utils.AppUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.api.ApiUtils;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Activity built on BaseActivity, which supplies the context, layout id and init hooks overridden
 * below.
 */
public class BogoVoiceLoginActivity extends BaseActivity {
    /**
     * Must be checked before submit, WeChat login or QQ login can proceed; otherwise a toast
     * prompts about the terms of service.
     */
    @BindView(R.id.rules_check_box)
    CheckBox rulesCheckBox;
    /**
     * Made visible only when the server config enables the matching login; see initListeners.
     */
    @BindView(R.id.click_qq)
    ImageView click_qq;
    @BindView(R.id.click_wx)
    ImageView click_wx;
    /**
     * Tab labels; tapping one switches loginMode through setLoginMode.
     */
    @BindView(R.id.code_login_tv)
    TextView codeLoginTv;
    @BindView(R.id.pwd_login_tv)
    TextView pwdLoginTv;
    /**
     * Containers of the code form and the password form; setLoginMode keeps exactly one of them
     * visible.
     */
    @BindView(R.id.code_login_ll)
    RelativeLayout codeLoginLl;
    @BindView(R.id.pwd_login_ll)
    RelativeLayout pwdLoginLl;
    /**
     * Password form fields; the text of etPwdCode is the password and is passed as the code
     * argument of loginWithMobile.
     */
    @BindView(R.id.et_pwd_mobile)
    EditText etPwdMobile;
    @BindView(R.id.et_pwd_code)
    EditText etPwdCode;

    /**
     * Code form fields, read by sendVerificationCode and loginWithCode.
     */
    @BindView(com.xiaohaitun.voice.R.id.et_mobile)
    EditText et_mobile;
    @BindView(com.example.common.R.id.et_code)
    EditText et_code;
    /**
     * Also serves as the countdown display while a code request is cooling down.
     */
    @BindView(com.xiaohaitun.voice.R.id.tv_send_code)
    TextView tv_send_code;

    private Intent registerIntent;
    /**
     * 0 means SMS-code login and 1 means password login; initListeners sets it to 0.
     */
    private int loginMode;
    /**
     * Sent with third-party login, while the phone logins read the Android id afresh instead.
     */
    private String deviceId;
    /**
     * Held so that onDestroy can cancel a running countdown; replaced on each new code request.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bogo_voice_login;
    }

    /**
     * Reads the cached ConfigModel to decide which social buttons appear, then opens on the code
     * tab.
     */
    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        //登录页面微信qq管理
        ConfigModel configModel = ConfigModel.getInitData();
        if (configModel.getOpen_login_qq() == 1) {
            click_qq.setVisibility(View.VISIBLE);
        }
        if (configModel.getOpen_login_wx() == 1) {
            click_wx.setVisibility(View.VISIBLE);
        }
        setLoginMode(0);
    }

    private void setLoginMode(int mode) {
        loginMode = mode;
        // The selected tab gets the highlight background and accent colour, the other gets
        // background 0 (none) and white text. For example, mode 1 highlights pwdLoginTv, shows
        // pwdLoginLl and hides codeLoginLl.
        codeLoginTv.setBackgroundResource(mode == 0 ? R.drawable.self_seventeen_white_slide_bac : 0);
        codeLoginTv.setTextColor(Color.parseColor(mode == 0 ? "#948FFF" : "#ffffff"));
        pwdLoginTv.setBackgroundResource(mode == 1 ? R.drawable.self_seventeen_white_slide_bac : 0);
        pwdLoginTv.setTextColor(Color.parseColor(mode == 1 ? "#948FFF" : "#ffffff"));
        codeLoginLl.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        pwdLoginLl.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        // Cached once here for use by platformLogin.
        deviceId = AppUtils.getAndroidId();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so the timer does not keep ticking and updating tv_send_code
        // after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shared result handler for both phone login types. dismissLoading runs on success and on
     * error, closing the dialog opened by loginWithMobile.
     */
    private JsonCallback loginCallback = new JsonCallback() {
        @Override
        public Context getContextToJson() {
            return getContext();
        }

        @Override
        public void onSuccess(String jsonStr, Call call, Response response) {
            dismissLoading();
            JsonRequestUserBase jsonObj = JsonRequestUserBase.getJsonObj(jsonStr);
            // A code of 1 is success; any other code only shows the server message below.
            if (jsonObj.getCode() == 1) {
                // An is_reg_perfect of 1 means the profile is complete, so the user is logged in
                // directly. Otherwise the user data goes to PerfectRegisterInfoNewActivity and
                // this screen closes.
                if (jsonObj.getData().getIs_reg_perfect() == 1) {
                    // 判断是否是个人资料完善模式  这里直接登录
                    LoginUtils.loginUser(BogoVoiceLoginActivity.this, true, jsonObj.getData());
                } else {//跳转完善资料界面
                    Intent registerPerfectIntent = new Intent(getContext(), PerfectRegisterInfoNewActivity.class);
                    // The data object is cast to Parcelable so it can travel as an extra under
                    // "USER_LOGIN_INFO".
                    registerPerfectIntent.putExtra("USER_LOGIN_INFO", (android.os.Parcelable) jsonObj.getData());
                    startActivity(registerPerfectIntent);
                    finish();
                }
            }
            // The server message is toasted in every success case, including after finish.
            toast(jsonObj.getMsg());
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            dismissLoading();
        }
    };

    @Override
    @OnClick({com.xiaohaitun.voice.R.id.btn_regeist, com.xiaohaitun.voice.R.id.btn_submit, com.xiaohaitun.voice.R.id.tv_send_code, R.id.pwd_login_tv, R.id.code_login_tv, R.id.terms_of_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xiaohaitun.voice.R.id.btn_regeist:
                registerIntent = new Intent(this, BogoRegeistActivity.class);
                startActivity(registerIntent);
                break;
            case com.xiaohaitun.voice.R.id.btn_submit:
                if (rulesCheckBox.isChecked()) {
                    // Submit dispatches on loginMode: 0 calls loginWithCode, and anything else
                    // calls initTopBar, which performs the password login.
                    if (loginMode == 0) {
                        loginWithCode();
                    } else {
                        initTopBar();
                    }
                } else {
                    ToastUtils.showShort("请先勾选" + getString(R.string.terms_of_service));
                }

                break;
            case R.id.pwd_login_tv:
                setLoginMode(1);
                // Moves focus to the phone field of the password form after switching.
                etPwdMobile.requestFocus();
                break;
            case R.id.code_login_tv:
                setLoginMode(0);
                break;
            case R.id.terms_of_service:
                // Opens the private clause URL from the H5 config in a WebView titled with the
                // terms string.
                WebViewActivity.openWebPage(BogoVoiceLoginActivity.this, false, getString(R.string.terms_of_service), ConfigModel.getInitData().getApp_h5().getPrivate_clause_url());
                break;
            case com.xiaohaitun.voice.R.id.tv_send_code:
                sendVerificationCode();
                break;
        }

    }

    private void sendVerificationCode() {
        // Only a number passing AppUtils.isValidPhone triggers a code request and disables the
        // button; an invalid one just toasts an error.
        if (AppUtils.isValidPhone(et_mobile.getText().toString())) {
            sendRegisterCode(et_mobile.getText().toString());
            tv_send_code.setEnabled(false);

            // A 60-second countdown ticking every second. Integer division shows the whole seconds
            // left, so 42,300 ms remaining displays （42）. onFinish restores the label and
            // re-enables the button.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_send_code.setText("（" + millisUntilFinished / 1000 + "）");
                }

                @Override
                public void onFinish() {
                    tv_send_code.setText("发送验证码");
                    tv_send_code.setEnabled(true);
                }
            }.start();
        } else {
            toast(getString(R.string.mobile_login_mobile_error));
        }
    }

    /**
     * 账号密码登录
     */
    private void initTopBar() {
        // Password login: both fields must be non-blank after trimming, but the untrimmed text is
        // what gets sent.
        if (TextUtils.isEmpty(etPwdMobile.getText().toString().trim()) || TextUtils.isEmpty(etPwdCode.getText().toString().trim())) {
            toast("账号/密码不可为空");
        } else {
            loginWithMobile(etPwdMobile.getText().toString(), etPwdCode.getText().toString(), "pwdLogin");
        }
    }

    /**
     * 验证码登录
     */
    private void loginWithCode() {
        // Only an empty code is rejected here; the phone number is sent as typed.
        if (!et_code.getText().toString().equals("")) {
            loginWithMobile(et_mobile.getText().toString(), et_code.getText().toString(), "codeLogin");
        } else {
            toast(getString(R.string.mobile_login_code_not_empty));
        }
    }

    /**
     * 手机登录
     *
     * @param mobile
     * @param code
     */
    private void loginWithMobile(String mobile, String code, String loginType) {
        // The loading dialog opens first and only loginCallback dismisses it. The actual request
        // waits for the install data callback from OpenInstall.
        showLoading(getString(R.string.loading_login));

        com.fm.openinstall.OpenInstall.getInstall(new com.fm.openinstall.listener.AppInstallAdapter() {
            @Override
            public void onInstall(com.fm.openinstall.model.AppData installData) {
                installData.getChannel();
                // invite_code and agent default to empty strings. They are filled only when the
                // install data carries a payload, which is parsed as JSON into
                // CuckooOpenInstallModel.
                String invite_code = "", agent = "", builtinData = installData.getData();
                if (!TextUtils.isEmpty(builtinData)) {
                    CuckooOpenInstallModel openInstallModel = JSON.parseObject(builtinData, CuckooOpenInstallModel.class);
                    invite_code = openInstallModel.getInvite_code();
                    agent = openInstallModel.getAgent();
                }
                // The loginType tag picks userLogin for "codeLogin" and userPwdLogin otherwise;
                // both share loginCallback.
                if ("codeLogin".equals(loginType)) {
                    Api.userLogin(mobile, code, invite_code, agent, AppUtils.getAndroidId(), loginCallback);
                } else {
                    Api.userPwdLogin(mobile, code, invite_code, agent, AppUtils.getAndroidId(), loginCallback);
                }
            }
        });

    }

    private void sendRegisterCode(String mobile) {
        // The server's "msg" field is toasted when the response arrives. The countdown does not
        // wait for it, since sendVerificationCode starts the countdown right after this call.
        Api.sendCodeByRegister(mobile, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String jsonStr, Call call, Response response) {
                super.onSuccess(jsonStr, call, response);
                toast(ApiUtils.getJsonObj(jsonStr).getString("msg"));
            }
        });
    }

    /**
     * 微信登录
     */
    @OnClick(R.id.click_wx)
    public void clickWeChat() {
        // WeChat sign-in requests the user through ShareSDK with SSO turned off. On completion it
        // logs in with the platform user id.
        if (rulesCheckBox.isChecked()) {
            Platform plat = ShareSDK.getPlatform(Wechat.NAME);
            plat.showUser(null);
            plat.SSOSetting(false);
            plat.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int arg1, Throwable arg2) {
                    Log.d("clickWeChat", "i=" + arg1 + "=" + arg2.toString());
                }

                @Override
                public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                    Log.d("clickWeChat", "" + arg1);
                    //微信认证授权
                    if (arg1 == 8) {
                        PlatformDb platDB = platform.getDb();//获取数平台数据DB
                        platDB.getUserId();
                        // Posted to the UI thread because platformLogin shows a loading dialog,
                        // whatever thread the callback arrives on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                platformLogin(platDB.getUserId());
                            }
                        });
                    }
                }

                @Override
                public void onCancel(Platform platform, int arg1) {
                    Log.d("clickWeChat", "1");
                }

            });
            // The platform's stored account is removed right after the request and listener are
            // set up.
            plat.removeAccount(true);
        } else {
            ToastUtils.showShort("请先勾选" + getString(R.string.terms_of_service));
        }
    }

    /**
     * QQ登录
     */

    @OnClick(R.id.click_qq)
    public void clickQQ() {
        // QQ sign-in follows the same steps as clickWeChat, but its error and cancel callbacks do
        // nothing.
        if (rulesCheckBox.isChecked()) {
            Platform plat = ShareSDK.getPlatform(QQ.NAME);
            plat.showUser(null);
            plat.SSOSetting(false);
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                    if (arg1 == 8) {
                        PlatformDb platDB = platform.getDb();//获取数平台数据DB
                        platDB.getUserId();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                platformLogin(platDB.getUserId());
                            }
                        });
                    }
                }

                @Override
                public void onCancel(Platform platform, int arg1) {

                }
            });
            plat.removeAccount(true);
        } else {
            ToastUtils.showShort("请先勾选" + getString(R.string.terms_of_service));
        }

    }

    /**
     * 第三方系统登录
     *
     * @param unionid
     */
    private void platformLogin(String unionid) {

        // Third-party login sends the platform user id, the OpenInstall invite code and agent, and
        // the cached deviceId. Its result handling mirrors loginCallback.
        showLoading(getString(R.string.loading_login));

        com.fm.openinstall.OpenInstall.getInstall(new com.fm.openinstall.listener.AppInstallAdapter() {
            @Override
            public void onInstall(com.fm.openinstall.model.AppData installData) {
                installData.getChannel();
                String invite_code = "", agent = "", builtinData = installData.getData();
                if (!TextUtils.isEmpty(builtinData)) {
                    CuckooOpenInstallModel openInstallModel = JSON.parseObject(builtinData, CuckooOpenInstallModel.class);
                    invite_code = openInstallModel.getInvite_code();
                    agent = openInstallModel.getAgent();
                }
                Api.doPlatAuthLogin(unionid, invite_code, agent, deviceId, new JsonCallback() {

                    @Override
                    public Context getContextToJson() {
                        return getContext();
                    }

                    @Override
                    public void onSuccess(String jsonStr, Call call, Response response) {
                        dismissLoading();
                        JsonRequestUserBase jsonObj = JsonRequestUserBase.getJsonObj(jsonStr);
                        // As in loginCallback, a code of 1 leads to a direct login or to profile
                        // completion, depending on is_reg_perfect.
                        if (jsonObj.getCode() == 1) {
                            if (jsonObj.getData().getIs_reg_perfect() == 1) {
                                // 判断是否是个人资料完善模式  这里直接登录
                                LoginUtils.loginUser(BogoVoiceLoginActivity.this, true, jsonObj.getData());
                            } else {//跳转完善资料界面
                                Intent registerPerfectIntent = new Intent(getContext(), PerfectRegisterInfoNewActivity.class);
                                registerPerfectIntent.putExtra("USER_LOGIN_INFO", (android.os.Parcelable) jsonObj.getData());
                                startActivity(registerPerfectIntent);
                                finish();
                            }
                        }
                        toast(jsonObj.getMsg());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
                // Logged once the request has been queued, before its response arrives.
                Log.d("OpenInstall", "getInstall : installData = " + installData.toString());
            }
        });

    }
}
