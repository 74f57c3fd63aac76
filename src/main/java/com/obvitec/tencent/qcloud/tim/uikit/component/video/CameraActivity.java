package com.obvitec.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.os.Bundle;

import com.obvitec.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

// Photo / video capture screen (extra camera_type 257 photo, 258 video); this machine has no camera, so it closes with an error.
public class CameraActivity extends Activity {
    public static IUIKitCallBack mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallBack != null) mCallBack.onError("CameraActivity", -1, "no camera");
        mCallBack = null;
        finish();
    }
}
