package com.zaldavex.voice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.json.JsonRequestConfig;
import com.tencent.imsdk.TIMCallBack;
import com.zaldavex.voice.user.RoomCache;
import com.zaldavex.voice.util.ImLoginHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.StubServer;

/** Shared test steps: the stub server, a signed-in session, waiting on the main looper, following screens. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The in-process stub server (sets voice.api.url before the app reads it); clicks start enabled. */
    public static StubServer server() {
        clicksEnabled();
        return StubServer.shared();
    }

    /**
     * The device's part: the installed package carries a signing certificate (the splash logs its
     * hash), the user has granted the runtime permissions the splash asks for, no one is signed in and no room is kept.
     */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        SaveData.getInstance().clearData();
        RoomCache.getInstance().clearRoom();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature("3082010a0282010100")};
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** ButterKnife's click debounce is re-enabled by a main-looper post that an earlier test's looper reset may have dropped. */
    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (clock moves 50 ms a turn) until cond holds; fails after 15 s of real time. */
    public static void idleUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No request of the app's is still waiting for its answer (a late answer would replace newer rows). */
    public static boolean answered() {
        return com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /** Runs the main looper for ms of clock time (timers, replies already queued). */
    public static void idleFor(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Loads the server config as the splash does (screens opened directly read it). */
    public static void config() {
        server();
        AtomicReference<String> reply = new AtomicReference<>();
        Api.getConfigData("", "", new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                reply.set(s);
            }
        });
        idleUntil("config reply", () -> reply.get() != null);
        ConfigModel.saveInitData(JsonRequestConfig.getJsonObj(reply.get()).getData());
    }

    /** Signs mobile/password in through the real Api and IM helper; SaveData then holds the session. */
    public static UserModel login(String mobile, String password) {
        config();
        AtomicReference<String> reply = new AtomicReference<>();
        Api.userPwdLogin(mobile, password, "", "", "", new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                reply.set(s);
            }
        });
        idleUntil("login reply", () -> reply.get() != null);
        UserModel user = JSON.parseObject(reply.get()).getJSONObject("data").toJavaObject(UserModel.class);
        assertNotNull("login failed: " + reply.get(), user.getToken());
        SaveData.loginSuccess(user);
        AtomicReference<Boolean> im = new AtomicReference<>();
        ImLoginHelper.login(user.getId(), user.getUser_sign(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                im.set(false);
            }

            @Override
            public void onSuccess() {
                im.set(true);
            }
        });
        idleUntil("IM login", () -> im.get() != null);
        return user;
    }

    /** The seeded user Alice (profile complete, mobile bound), signed in. */
    public static UserModel loginAlice() {
        return login("13800000001", "123456");
    }

    /** Waits until from starts an activity, then creates that activity through its whole start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        AtomicReference<Intent> intent = new AtomicReference<>();
        idleUntil("a screen after " + from.getClass().getSimpleName(), () -> {
            intent.set(shadowOf(from).getNextStartedActivity());
            return intent.get() != null;
        });
        assertTrue("expected " + expected.getSimpleName() + " got " + intent.get().getComponent(),
                intent.get().getComponent().getClassName().equals(expected.getName()));
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent.get()).setup();
        SCREENS.add(screen);
        return screen.get();
    }

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Destroys the screens next() opened: the app's static buses and IM listeners outlive a test otherwise. */
    public static void closeScreens() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) SCREENS.get(i).close();
        SCREENS.clear();
    }

    /** The shown view whose text is text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A user's tap, never within ButterKnife's debounce of the one before. */
    public static void click(Activity a, int id) {
        clicksEnabled();
        View v = a.findViewById(id);
        assertTrue("not clickable: " + a.getResources().getResourceEntryName(id), v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
