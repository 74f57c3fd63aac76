package com.obvitec.tencent.qcloud.tim.uikit.base;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnenor.common.dialog.YouXinStyleTextDialog;

public class Common {
    public static void callVideo(Context context, String userId, int isVideoCall) {

    }

    /**
     * 充值弹窗
     */
    public static void showRechargeDialog(Context mActivity, String message){
        YouXinStyleTextDialog dialog = new YouXinStyleTextDialog(mActivity);
        dialog.setContent(message, "", "马上充值");
        // With both back-press and outside-touch dismissal turned off, closing depends on the
        // dialog's own buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setSelectItemListener(new YouXinStyleTextDialog.SelectItemListener() {
            @Override
            public void onConfimClickListener() {
                // Confirm opens the "/main/rechange" route with type 5. Cancel does nothing here.
                ARouter.getInstance()
                        .build("/main/rechange")
                        .withInt("type",5)
                        .navigation();

            }

            @Override
            public void onCancleClickListener() {

            }
        });
    }

}
