/*
 * Thin wrappers over the default greenrobot EventBus. Each register should be paired with an
 * unregister of the same subscriber, and register fails for subscribers without @Subscribe
 * methods.
 */
package com.zaldavex.voice.utils;

public class EventBusUtils {

    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }
}
