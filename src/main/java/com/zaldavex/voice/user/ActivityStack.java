/*
 * Lazily created singleton that keeps activities in push order in a static Stack and treats the
 * last pushed one as current. push creates the stack on first use, so it has to run before peek,
 * finishTop, finishActivity or finishAll. exitApp finishes every activity, leaves an IM group and
 * ends the process.
 */
package com.zaldavex.voice.user;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.http.okhttp.base.RequestConfig;
import com.tencent.imsdk.TIMGroupManager;

import java.util.Stack;

/**
 * Description: Activity堆栈实现类
 */
public class ActivityStack {

    private static ActivityStack instance;

    private static Stack<Activity> activityStack;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    //将一个activity添加到堆栈
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    //获取当前Activity（堆栈中最后一个压入的）
    public Activity peek() {
        return activityStack.lastElement();
    }

    //关闭当前Activity（堆栈中最后一个压入的）
    public void finishTop() {
        finishActivity(activityStack.lastElement());
    }

    //结束指定的Activity
    public void finishActivity(Activity activity) {
        // Removed from the stack before finishing; an activity not in the stack leaves it
        // unchanged but is still finished.
        activityStack.remove(activity);
        if (activity != null) {
            activity.finish();
        }
    }

    //结束所有Activity
    public void finishAll() {
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        // Cleared only after the loop, so indices do not shift while iterating.
        activityStack.clear();
    }

    public void exitApp(Context context) {
        try {
            finishAll();
            // Group id comes from RequestConfig with no result callback; any exception skips the
            // remaining steps.
            TIMGroupManager.getInstance().quitGroup(RequestConfig.getConfigObj().getGroupId(), null);

            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);//获取系统服务
            assert activityMgr != null;
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);//退出程序
        } catch (Exception e) {

        }
    }
}
