// Stand-in for Umeng analytics com.umeng.analytics.MobclickAgent: nothing is reported.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {}

    public static void onPause(Context context) {}

    public static void onProfileSignIn(String id) {}

    public static void onProfileSignOff() {}
}
