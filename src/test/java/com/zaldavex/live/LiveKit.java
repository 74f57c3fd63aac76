/*
 * Wraps a StubServer for the live tests. It creates accounts and sends form-encoded POSTs, either
 * bare through call or with the user's uid and token prepended through as. inbox reads a user's IM
 * messages back as parsed custom bodies, and types reduces them to their type numbers. The static
 * helpers waitFor, settle, clickInDialog and field never touch the server; they drive
 * Robolectric's main looper or reach into objects by reflection. An account from user() must exist
 * before as, startLive, pk or signIn can act for it.
 */
package com.zaldavex.live;

import com.zaldavex.voice.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.tencent.imsdk.TIMManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import stubserver.LiveApi;
import stubserver.StubServer;

/** Test helper for the live jobs: accounts, HTTP calls as a user, IM inbox, waiting on the main looper. */
public class LiveKit {
    /**
     * The server every call goes to; tests also reach its users, seed and im through this field.
     */
    public final StubServer s;

    public LiveKit(StubServer s) {
        this.s = s;
    }

    /** A fresh verified account: {id, token}. */
    public String[] user() {
        // The server's own user object, so the fields set below change the account on the server.
        JSONObject u = s.newUser();
        u.put("token", "t" + u.getString("id"));
        // Marks the account verified; LivePkRulesTest sets this to "-1" when it wants a live start
        // refused.
        u.put("user_auth_status", "1");
        // The {id, token} pair that as, startLive, pk and signIn expect.
        return new String[]{u.getString("id"), u.getString("token")};
    }

    /**
     * kv holds alternating keys and values: only the values are URL-encoded in UTF-8, and the
     * first pair gets no '&'. So call(p, "a", "b c", "d", "e") sends a=b+c&d=e.
     */
    public JSONObject call(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(s.url() + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST, so every call is a POST even with
        // an empty form.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The response body must be a JSON object.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    public JSONObject as(String[] u, String path, String... kv) throws Exception {
        // Four extra slots for uid and token ahead of the caller's pairs, so as(u, p, "k", "v")
        // sends uid=…&token=…&k=v.
        String[] all = new String[kv.length + 4];
        all[0] = "uid"; all[1] = u[0]; all[2] = "token"; all[3] = u[1];
        System.arraycopy(kv, 0, all, 4, kv.length);
        return call(path, all);
    }

    public JSONObject startLive(String[] u) throws Exception {
        JSONObject r = as(u, "/live_api/live_start", "title", "t", "longitude", "1", "latitude", "2");
        // Fails with the full response as its message unless code is 1; the returned data carries
        // the lid and group_id that callers use.
        assertEquals(r.toString(), 1, r.getIntValue("code"));
        return r.getJSONObject("data");
    }

    public LiveApi live() {
        return LiveApi.of(s);
    }

    /** The custom IM messages a user has been sent, oldest first. */
    public JSONArray inbox(String[] u) throws Exception {
        JSONArray out = new JSONArray();
        // after=0 returns the whole inbox from the start.
        for (Object o : call("/im/poll", "user_id", u[0], "after", "0").getJSONArray("data")) {
            // Each relay entry's data string is parsed as JSON, so this holds only for custom
            // messages whose body is JSON.
            out.add(JSON.parseObject(((JSONObject) o).getString("data")));
        }
        return out;
    }

    public String types(String[] u) throws Exception {
        StringBuilder b = new StringBuilder();
        // getIntValue reads a missing type as 0; the result is space-separated, such as "27 31",
        // and an empty inbox gives "".
        for (Object o : inbox(u)) b.append(((JSONObject) o).getIntValue("type")).append(' ');
        return b.toString().trim();
    }

    /** C2C custom message from one user to another through the IM relay. */
    public void send(String[] from, String to, JSONObject body) throws Exception {
        // Overwrites any sender in the caller's body with the server's public view of the sending
        // user; the body object itself is changed.
        body.put("sender", StubServer.pub(s.users.get(from[0])));
        assertEquals(1, call("/im/send", "from", from[0], "to", to, "group", "0", "kind", "custom", "data", body.toJSONString()).getIntValue("code"));
    }

    /** PK request id, or "refused:" + the server's message. */
    public String pk(String[] from, String[] to, String time) throws Exception {
        // Both users must have a live room, since each room's lid is read straight away.
        JSONObject mine = live().roomOf(from[0]), theirs = live().roomOf(to[0]);
        JSONObject r = as(from, "/live_pk_api/applyPK", "user_id2", to[0], "live_id1", mine.getString("lid"), "live_id2", theirs.getString("lid"), "time", time);
        // On code 1 this returns the new PK id from data.id.
        return r.getIntValue("code") == 1 ? r.getJSONObject("data").getString("id") : "refused:" + r.getString("msg");
    }

    /** Signs the app in as u (session, config, IM) the way sign-in leaves it. */
    public void signIn(String[] u) {
        TestSupport.clicksEnabled();
        SaveData.loginSuccess(JSON.parseObject(StubServer.pub(s.users.get(u[0])).toJSONString(), UserModel.class));
        ConfigModel.saveInitData(JSON.parseObject(s.seed.getJSONObject("config").toJSONString(), ConfigModel.class));
        // No callback is passed, so completion is detected by polling getLoginUser instead.
        TIMManager.getInstance().login(u[0], "sig", null);
        waitFor(() -> u[0].equals(TIMManager.getInstance().getLoginUser()));
    }

    public static void waitFor(BooleanSupplier done) {
        // A ten-second wall-clock limit; on expiry the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives threads outside the main looper, such as the stub
                // server's, time to progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle after the condition holds flushes whatever the last step posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper for a while (IM poll and replies). */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks the view showing text in the latest dialog (QMUI actions are buttons). */
    public static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    private static View find(View v, String text) {
        // contentEquals requires an exact match of the whole text; the walk is depth-first and
        // returns the first match, or null if none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static Object field(Object o, String name) {
        // Walks from the object's class up through its superclasses, so a subclass field hides a
        // same-named one higher up.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }
}
