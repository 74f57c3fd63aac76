package com.zaldavex.voice.utils;

/**
 * Register and unregister must be paired for each subscriber.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        org.greenrobot.eventbus.c_2.a().a(subscriber);
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.c_2.a().c(event);
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.c_2.a().d(subscriber);
    }
}
