package com.zaldavex.voice;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.ixnenor.common.CommonConfig;
import com.obvitec.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.imsdk.TIMManager;
import com.zaldavex.voice.utils.im.ImMessageReceiver;

/**
 * Application: hands the app context to the common module and the kits, starts IM and its message
 * receiver (SaveData and JsonDataManage find the application themselves).
 */
public class CuckooApplication extends Application {
    private static CuckooApplication instance;

    /** Current location sent with nearby/live requests; no location source fills it here. */
    private String latitude = "";
    private String longitude = "";
    /** True while a one-to-one call is on; incoming calls are then ignored. */
    private boolean busy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        CommonConfig.init(this);
        ARouter.init(this);
        TUIKit.init(this, getResources().getInteger(R.integer.tencent_sdk_app_id));
        TIMManager.getInstance().addMessageListener(new ImMessageReceiver());
    }

    public static CuckooApplication getInstance() {
        return instance;
    }

    public static Context d() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** Live room refresh tick in seconds. */
    public static int getLiveRefreshInterval() {
        return 10;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean isBusy() {
        return busy;
    }
}
