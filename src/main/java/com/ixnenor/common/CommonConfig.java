package com.ixnenor.common;

import android.content.Context;

/** Application context holder of the common module; the Application fills it at start. */
public class CommonConfig {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
