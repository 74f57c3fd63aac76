// Stand-in for ARouter (com.alibaba:arouter-api; its route tables come from scanning the APK's dex): paths are
// matched against the @Route annotations of the activities the manifest declares.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Context appContext;
    private final Map<String, String> routes = new HashMap<>();

    public static void init(Application application) {
        appContext = application;
    }

    /**
     * Returns the instance even before init has run, whereas ARouter throws an InitException until
     * init has been called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Object navigation(Context context, Postcard postcard) {
        if (context == null) context = appContext != null ? appContext : currentApplication();
        String target = context == null ? null : findActivity(context, postcard.getPath());
        if (target == null) {
            Log.w("ARouter", "There's no route matched! Path = [" + postcard.getPath() + "]");
            return null;
        }
        Intent intent = new Intent().setClassName(context, target).putExtras(postcard.getExtras());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return null;
    }

    private synchronized String findActivity(Context context, String path) {
        if (routes.isEmpty()) {
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    try {
                        Route route = Class.forName(info.name, false, context.getClassLoader()).getAnnotation(Route.class);
                        if (route != null) routes.put(route.path(), info.name);
                    } catch (ClassNotFoundException | LinkageError ignored) {
                        // declared in the manifest but not built
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return routes.get(path);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
