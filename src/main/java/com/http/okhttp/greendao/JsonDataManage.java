/*
 * Stores JSON text by key in the json_data SharedPreferences file, one entry per key, behind a
 * lazily created shared instance. Saving the same key again overwrites it. Writes use apply, so
 * they reach disk in the background, while reads in the same process see them at once.
 */
package com.http.okhttp.greendao;

import android.content.Context;
import android.content.SharedPreferences;

import com.http.okhttp.base.SaveData;

/**
 * Key/value store of JsonData rows, one row per key, kept in SharedPreferences.
 */
public class JsonDataManage {
    private static JsonDataManage instance;

    public static synchronized JsonDataManage getInstance() {
        if (instance == null) {
            instance = new JsonDataManage();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return SaveData.appContext().getSharedPreferences("json_data", Context.MODE_PRIVATE);
    }

    public void saveData(JsonData jsonData) {
        // A null val removes the key, since putString with null acts as a remove in
        // SharedPreferences.
        prefs().edit().putString(jsonData.getKey(), jsonData.getVal()).apply();
    }

    public void delete(String key) {
        prefs().edit().remove(key).apply();
    }

    /** The row stored under key, or null. */
    public JsonData getData(String key) {
        String val = prefs().getString(key, null);
        if (val == null) {
            return null;
        }
        JsonData jsonData = new JsonData();
        jsonData.setKey(key);
        jsonData.setVal(val);
        return jsonData;
    }
}
