package com.http.okhttp.base;

/**
 * Server addresses. Both come from the system property voice.api.url (no trailing slash), read
 * once when this class is first used; the default is this machine.
 */
public class AppConfig {
    public static String MAIN_URL = System.getProperty("voice.api.url", "http://127.0.0.1:8080");
    public static String API_DOMAIN = MAIN_URL;
}
