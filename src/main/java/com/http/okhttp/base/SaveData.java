/*
 * Keeps the logged-in session in the save_data SharedPreferences file behind one lazily created
 * instance. The constructor copies id and token from storage into the public fields, and each
 * writer updates a field and storage together. The user, the IM signature and the login flag are
 * read from storage on every call. appContext supplies the Context for this store and the other
 * stores, with no init step.
 */
package com.http.okhttp.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * The session: the logged-in user's id, token, IM signature and whole user, kept in
 * SharedPreferences. id and token are mirrored in the public fields.
 */
public class SaveData {
    private static final String PREFS = "save_data";
    private static SaveData instance;

    public String id = "";
    public String token = "";

    private SaveData() {
        SharedPreferences sp = prefs();
        id = sp.getString("id", "");
        token = sp.getString("token", "");
    }

    public static synchronized SaveData getInstance() {
        if (instance == null) {
            instance = new SaveData();
        }
        return instance;
    }

    /** The application context, found without an init call. */
    public static Context appContext() {
        try {
            // Calls ActivityThread.currentApplication through reflection. Any lookup or invoke
            // failure is rethrown as an IllegalStateException.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    private static SharedPreferences prefs() {
        return appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void loginSuccess(UserModel userModel) {
        getInstance().saveData(userModel);
        prefs().edit().putBoolean("is_login", true).apply();
    }

    public static void refreshUserConfig(UserModel userModel) {
        getInstance().saveData(userModel);
    }

    public void saveData(UserModel userModel) {
        SharedPreferences.Editor editor = prefs().edit().putString("user", JSON.toJSONString(userModel));
        // id, token and user_sign are overwritten only when non-empty, so a profile refresh that
        // lacks them keeps the current session. The stored user JSON itself is replaced whole
        // every time.
        if (!TextUtils.isEmpty(userModel.getId())) {
            id = userModel.getId();
            editor.putString("id", id);
        }
        if (!TextUtils.isEmpty(userModel.getToken())) {
            token = userModel.getToken();
            editor.putString("token", token);
        }
        if (!TextUtils.isEmpty(userModel.getUser_sign())) {
            editor.putString("user_sign", userModel.getUser_sign());
        }
        editor.apply();
    }

    public UserModel getUserInfo() {
        String json = prefs().getString("user", null);
        UserModel userModel = json == null ? null : JSON.parseObject(json, UserModel.class);
        return userModel != null ? userModel : new UserModel();
    }

    public void updateLevel(String level) {
        UserModel userModel = getUserInfo();
        // A read-modify-write of the stored user. saveData keeps id and token unchanged here,
        // since the stored user carries the same values.
        userModel.setLevel(level);
        saveData(userModel);
    }

    public void clearData() {
        // Removes every key of save_data, including is_login and user, and resets the public
        // fields so that getId and getToken return empty strings at once.
        prefs().edit().clear().apply();
        id = "";
        token = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        prefs().edit().putString("id", id).apply();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        prefs().edit().putString("token", token).apply();
    }

    public String getUserSig() {
        return prefs().getString("user_sign", "");
    }

    public boolean isIsLogin() {
        return prefs().getBoolean("is_login", false);
    }

    public String getUser_auth_status() {
        return getUserInfo().getUser_auth_status();
    }

    public boolean isUserAuthStatus() {
        return "1".equals(getUser_auth_status());
    }
}
