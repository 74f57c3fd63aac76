/*
 * Holds the shared helpers for the gift tests. server() returns the process-wide stub server and
 * loads its seeded config into ConfigModel. newUser and signIn create funded accounts, and signIn
 * also puts the account into the app's session. call posts form requests and returns their JSON
 * replies, which inbox builds on. waitFor pumps the Robolectric main looper so that callbacks
 * posted to it can run, and findText searches view trees by their text.
 */
package com.ixnenor.common.gift;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Gift/box/music tests: a signed-in user on the shared stub server, waiting, IM relay reads. */
public final class GiftTestSupport {
    /**
     * One client serves every call; execute() blocks, so each request runs on the test thread.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private GiftTestSupport() {
    }

    public static StubServer server() {
        StubServer s = StubServer.shared();
        // The config is loaded on every call, so screens built afterwards read the seeded
        // configuration.
        ConfigModel.saveInitData(s.seed.getJSONObject("config").toJavaObject(ConfigModel.class));
        return s;
    }

    /** A fresh account on the server with a token and 10000 coins. */
    public static JSONObject newUser(StubServer s) {
        // The account is created and filled in while the server's lock is held, so any code that
        // synchronizes on the server only ever sees it complete.
        synchronized (s) {
            JSONObject u = s.newUser();
            // The token is "t" followed by the id, the same form ChatTest builds.
            u.put("token", "t" + u.getString("id"));
            u.put("coin", 10000);
            return u;
        }
    }

    /** A fresh account, signed in on this device. */
    public static JSONObject signIn(StubServer s) {
        JSONObject u = newUser(s);
        // Only the public view of the user, from StubServer.pub, becomes the session's UserModel.
        SaveData.loginSuccess(JSON.toJavaObject(StubServer.pub(u), UserModel.class));
        return u;
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // Runs queued main-thread work and then sleeps 5 ms, until the condition holds or 10
        // seconds pass; the final assertion checks once more, so a condition met on the last pass
        // still counts.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    public static JSONObject call(StubServer s, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // kv alternates names and values; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = HTTP.newCall(new Request.Builder().url(s.url() + path).post(form.build()).build()).execute()) {
            return JSON.parseObject(r.body().string());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Custom IM messages the relay holds for user (their data parsed). */
    public static JSONArray inbox(StubServer s, String user) {
        JSONArray out = new JSONArray();
        // Polling from 0 returns every message the user has received, so indexes count from the
        // start of the test's history.
        for (Object o : call(s, "/im/poll", "user_id", user, "after", "0").getJSONArray("data")) {
            // Each message's data field holds a JSON string, which is parsed here into an object.
            out.add(JSON.parseObject(((JSONObject) o).getString("data")));
        }
        return out;
    }

    /** The first view under root whose text is text, or null. */
    public static View findText(View root, String text) {
        // The search is depth-first and checks a view before its children, so the first match in
        // layout order wins.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
