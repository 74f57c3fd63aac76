/*
 * Shows the splash screen and decides where the app goes next. The IM login is started with the
 * stored id and user signature, and its result is only logged. The jumpTimer waits 2 s and then
 * requests the server config. On success the config is saved, the RTC engine is set up, the splash
 * text, image and skip button are shown, and a 3 s countdown starts. On failure requesState
 * becomes 2, and the periodic task retries the request every 3 s. When the countdown ends or the
 * skip button is tapped, a permission request is built, and its result callback opens either the
 * main screen or the login screen, based on the saved login flag.
 */
package com.zaldavex.voice.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestConfig;
import com.zaldavex.voice.ui.live.audio.RtcManager;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.PeriodicTask;
import com.zaldavex.voice.utils.easypermission.PermissionCallback;
import com.zaldavex.voice.utils.easypermission.PermissionRequest;
import com.zaldavex.voice.utils.easypermission.PermissionResult;
import com.zaldavex.voice.utils.easypermission.RationaleCallback;
import com.zaldavex.voice.utils.easypermission.RationaleChoice;
import com.zaldavex.voice.utils.easypermission.constant.PermissionType;
import com.obvitec.tencent.qcloud.tim.uikit.TUIKit;
import com.obvitec.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.RequestConfig;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Map;

import okhttp3.Response;
import okhttp3.Call;

/*欢迎页*/
public class SplashActivity extends BaseActivity implements PeriodicTask.PeriodicTaskListener {
    /**
     * Set only by enterApp. The countdown's onFinish checks it, so no permission step starts after
     * navigation has already begun.
     */
    private boolean isJump = false;//是否已经跳转
    /**
     * Becomes true only when a config response has code 1. tryRequestPermissions does nothing
     * while it is false, so neither the countdown nor the skip button can get past the config step
     * without it.
     */
    private boolean requestSuccess = false;//是否请求初始化接口成功
    /**
     * Only onTick reads this value, and it retries only while the value is 2. A later success sets
     * it to 1, which stops the retries.
     */
    private int requesState = 0;//0 初始状态;1 成功;2 失败
    private boolean isInitData = false;

    @Override
    protected void initListeners() {
        // When the activity was started with FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task was
        // brought forward. This instance finishes at once and returns before binding any views.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        QMUIStatusBarHelper.translucent(this);
        // Asks for dark status bar icons, drawn over the translucent bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        splash_img = findViewById(R.id.splash_img);
        bottom_text = findViewById(R.id.splash_bottom_text);
        text_timebtn = findViewById(R.id.text_timebtn);
        time_text = findViewById(R.id.time_text);
        // A tap on the splash image goes to onClick, which opens the configured splash URL if
        // there is one.
        splash_img.setOnClickListener(this);
    }


    @Override
    protected void initEvents() {
        // Routes clicks on the skip button to onClick. Its case there cancels the countdown and
        // moves on at once.
        setClickListeners(text_timebtn);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_page;
    }

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected Context getContext() {
        return SplashActivity.this;
    }

    private ImageView splash_img;
    private TextView bottom_text;
    private TextView time_text;
    private LinearLayout text_timebtn;
    private PeriodicTask periodicTask;

    @Override
    protected void initView() {
        // Logs the app signature SHA-1 and prints the key hash for diagnostics; neither value is
        // used afterwards.
        LogUtils.i(AppUtils.getSignatureSha1(this));
        AppUtils.printKeyHash(this);
        periodicTask = new PeriodicTask();
        periodicTask.setListener(this);
        // The periodic task ticks every 3000 ms. onTick uses each tick to retry the config
        // request while requesState is 2.
        periodicTask.setInterval(3000L);
        periodicTask.startTimer(true);
        // Starts the 2 s delay. The config request is sent only from jumpTimer's onFinish.
        jumpTimer.start();
        initComponents();

    }


    private void initComponents() {
        initTopBar();
    }

    //登录 IM
    private void initTopBar() {
        Log.e("SPLASH-login", "" + SaveData.getInstance().id);
        // Logs in to IM with the id and user signature from SaveData. Navigation never waits for
        // this call, and success or failure is only logged.
        TUIKit.login(SaveData.getInstance().id, SaveData.getInstance().getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("SPLASH-login", "imLogin success");
            }

            @Override
            public void onError(String module, final int code, final String desc) {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                Log.i("SPLASH-login", "imLogin errorCode = " + code + ", errorInfo = " + desc);
            }
        });
    }


    /**
     * Lasts 2000 ms with 1000 ms ticks. The ticks are ignored, and onFinish sends the first config
     * request about 2 s after initView.
     */
    private CountDownTimer jumpTimer = new CountDownTimer(2000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            loadConfigData();
        }
    };
    /**
     * Started only after a config success. Each tick shows the remaining whole seconds:
     * millisUntilFinished 2980 gives 2980 / 1000 = 2, so "2" is shown.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            time_text.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            // Skips the permission step if enterApp has already run.
            if (!isJump) {
                tryRequestPermissions();
            }
        }
    };

    private void tryRequestPermissions() {
        // Before a config success this returns quietly. The skip button only becomes visible on
        // success, so in practice it can't trigger this early.
        if (!requestSuccess) return;
        requestPermissions();
    }

    private void navigateByLoginState() {
        // A saved login goes to the main screen; otherwise the login screen opens.
        if (SaveData.getInstance().isIsLogin()) {
            enterApp(true);
        } else {
            enterApp(false);
        }
    }

    private void enterApp(boolean isLogin) {
        // Set first, and both timers are cancelled, so a pending countdown finish can't start the
        // permission step again.
        isJump = true;
        jumpTimer.cancel();
        countDownTimer.cancel();
        if (isLogin) {
            openActivity(MainActivityNewActivity.class).finish();
        } else {
            openActivity(BogoVoiceLoginActivity.class).finish();
        }
    }

    private void openSplashUrl() {
        // A null or empty splash URL makes a tap on the image do nothing.
        if (RequestConfig.getConfigObj().getSplashUrl() == null
                || TextUtils.isEmpty(RequestConfig.getConfigObj().getSplashUrl())) {
            return;
        }
        WebViewActivity.start(SplashActivity.this, false, "",
                RequestConfig.getConfigObj().getSplashUrl());
    }

    /**
     * Holds the data from the last config response with code 1.
     */
    private ConfigModel config;

    //请求配置接口
    private void loadConfigData() {

        Api.getConfigData(userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.e("test-aes","003-"+result);
                JsonRequestConfig jsonobj = JsonRequestConfig.getJsonObj(result);
                // Code 1 means success. Any other code only shows the server message and leaves
                // requesState unchanged: a retry that fails this way keeps the value 2, so the
                // periodic retries go on, while a first attempt keeps 0 and is not retried.
                if (jsonobj.getCode() == 1) {
                    config = jsonobj.getData();
                    // The skip button is shown only once a config has arrived.
                    text_timebtn.setVisibility(View.VISIBLE);
                    ConfigModel.saveInitData(config);
                    RtcManager.initEngine();

                    bottom_text.setText((config.getSplash_content()));

                    // The splash image is replaced only when the response carries an image URL.
                    if (config != null && config.getSplash_img_url() != null) {
                        Log.e("SplashActivity", config.getSplash_img_url());
                        AppUtils.loadImage(config.getSplash_img_url(), splash_img);
                    }
                    // Set before the countdown starts, so both its finish and the skip button pass
                    // the check in tryRequestPermissions.
                    requestSuccess = true;
                    countDownTimer.start();
                    requesState = 1;

                } else {
                    toast(jsonobj.getMsg());
                }

            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                //请求失败 设置图片
                requesState = 2;
                // While state 2 waits for the next 3 s tick to retry, the image comes from the
                // config saved by an earlier success, if there is one.
                if (ConfigModel.getInitData() != null && ConfigModel.getInitData().getSplash_img_url() != null) {
                    AppUtils.loadImage(ConfigModel.getInitData().getSplash_img_url(), splash_img);
                }

                ToastUtils.showLong(R.string.request_service_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.splash_img:
                openSplashUrl();
                break;

            case R.id.text_timebtn:
                // Cancelling here stops the countdown's onFinish from calling
                // tryRequestPermissions a second time.
                countDownTimer.cancel();
                tryRequestPermissions();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onTick() {
        // Each 3 s tick repeats the config request while the last attempt failed.
        if (requesState == 2) {
            //请求失败，再请求一次
            loadConfigData();
        }

    }


    private PermissionRequest permissionRQ;


    private void requestPermissions() {
        // The request is built only once; later calls find permissionRQ set and do nothing.
        if (permissionRQ == null) {
            permissionRQ = PermissionRequest.with(this);
            // Both rationale handlers answer NEXT at once, so no explanation is shown before
            // moving on.
            permissionRQ
                    .setType(PermissionType.ALL)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .permissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, (requestMode, priority, callback) ->
                    {
                        SplashActivity.proceedOnStorage(requestMode, priority, callback);
                    })
                    .permissionWithRationale(Manifest.permission.RECORD_AUDIO, (requestMode, priority, callback) ->
                    {
                        SplashActivity.proceedOnRecord(requestMode, priority, callback);
                    })
                    .setCallback(new PermissionCallback() {

                        // Navigation follows for any result map, whatever was granted or denied.
                        @Override
                        public void onPermissionResults(Map<String, PermissionResult> map) {
                            //执行下一步，判断是否登录
                            navigateByLoginState();
                        }

                        @Override
                        public void onPermissionDenied(String s) {

                        }
                    });
        }
    }

    /**
     * Shows no rationale UI and lets the request continue.
     */
    private static void proceedOnStorage(String mode, boolean priority, RationaleCallback callback) {

        callback.onRationaleChoice(RationaleChoice.NEXT);
    }

    private static void proceedOnRecord(String mode, boolean priority, RationaleCallback callback) {
        callback.onRationaleChoice(RationaleChoice.NEXT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers and the periodic task, so no config retry or navigation runs after the
        // activity is destroyed.
        jumpTimer.cancel();
        countDownTimer.cancel();
        if (periodicTask != null) {
            periodicTask.stopTimer();
        }
        periodicTask = null;
    }
}
