// Stand-in for ShareSDK cn.sharesdk.framework.Platform: showUser answers on the main looper, cancelled
// unless ShareSDK.setTestAccount gave an account.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) { this.name = name; }

    public String getName() { return name; }

    public void SSOSetting(boolean disable) {}

    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    public PlatformDb getDb() { return db; }

    public void removeAccount(boolean removeCookie) { db.userId = null; }

    public void showUser(String account) {
        final String user = ShareSDK.testAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) return;
                if (user == null) {
                    listener.onCancel(Platform.this, ACTION_USER_INFOR);
                    return;
                }
                db.userId = user;
                // onComplete gets an empty map here, while ShareSDK passes the user fields it
                // fetched from the platform.
                listener.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>());
            }
        });
    }
}
