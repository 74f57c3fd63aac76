/*
 * Robolectric tests that send the app's Api calls to a shared local StubServer and read the
 * replies through a JsonCallback subclass. Result keeps the reply text or an error marker, and its
 * await loop keeps idling the main looper, where the callbacks are delivered. The tests cover the
 * config fetch and its storage, an unreachable host ending in onError, and an SMS login whose
 * token is refused after the same account signs in on another device.
 */
package com.http.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.AppConfig;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.RequestConfig;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** Api calls reach the stub server through the OkGo stand-in; replies arrive on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class ApiStubServerTest {
    private StubServer server;

    @Before
    public void startServer() {
        // Every test gets the same shared server; the config test expects AppConfig.API_DOMAIN to
        // already point at it.
        server = StubServer.shared();
    }

    /** Reply text, or "error:" + exception, as JsonCallback hands it over on the main thread. */
    private static class Result extends JsonCallback {
        /**
         * Stays null until a reply or error arrives, which is what await polls for.
         */
        final AtomicReference<String> value = new AtomicReference<>();

        @Override
        public void onSuccess(String s, Call call, Response response) {
            super.onSuccess(s, call, response);
            // Fails the test if success is reported off the main thread.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            value.set(s);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // The marker lets await return on failure too, while json() rejects it.
            value.set("error:" + e);
        }

        JSONObject json() throws InterruptedException {
            String s = await();
            // Passing s as the assertion message shows the error text when a call failed.
            assertTrue(s, !s.startsWith("error:"));
            return JSON.parseObject(s);
        }

        String await() throws InterruptedException {
            // Waits at most ten seconds, idling the main looper each pass so posted callbacks run,
            // and sleeping 5 ms between passes.
            long end = System.currentTimeMillis() + 10000;
            while (value.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertNotNull("no reply", value.get());
            return value.get();
        }
    }

    @Test
    public void configReplyIsStoredAndReadBack() throws Exception {
        assertEquals(server.url(), AppConfig.API_DOMAIN);
        Result config = new Result();
        Api.getConfigData("", "", config);
        JSONObject reply = config.json();
        assertEquals(1, reply.getIntValue("code"));
        // Saving the reply makes RequestConfig read it back; the group id, the interval 30 and the
        // second star level's id "2" come from the stub's config data.
        ConfigModel.saveInitData(reply.getJSONObject("data").toJavaObject(ConfigModel.class));
        assertEquals("global_group", RequestConfig.getConfigObj().getGroupId());
        assertEquals(30, RequestConfig.getConfigObj().getRequestIntervalIsOnLine());
        assertEquals("2", ConfigModel.getInitData().getStar_level_list().get(1).getId());
    }

    @Test
    public void unreachableServerGoesToOnError() throws Exception {
        // A server started and stopped at once gives a URL with nothing listening on it.
        StubServer dead = StubServer.start(0);
        dead.stop();
        String saved = AppConfig.API_DOMAIN;
        AppConfig.API_DOMAIN = dead.url();
        try {
            Result result = new Result();
            Api.getConfigData("", "", result);
            assertTrue(result.await().startsWith("error:"));
        } finally {
            // Restoring the domain in finally keeps later tests pointed at the shared server even
            // when this one fails.
            AppConfig.API_DOMAIN = saved;
        }
    }

    @Test
    public void smsLoginStoresTheSessionAndASecondLoginEndsIt() throws Exception {
        String mobile = "13900000042";
        Result sent = new Result();
        Api.sendCodeByRegister(mobile, sent);
        assertEquals(1, sent.json().getIntValue("code"));

        Result wrong = new Result();
        Api.userLogin(mobile, "000", "", "", "device", wrong);
        // A wrong code "000" comes back as a normal reply with code 0, not as an error.
        assertEquals(0, wrong.json().getIntValue("code"));

        Result login = new Result();
        // server.sms gives the code the stub issued for this number.
        Api.userLogin(mobile, server.sms(mobile), "", "", "device", login);
        JSONObject reply = login.json();
        assertEquals(1, reply.getIntValue("code"));
        UserModel user = reply.getJSONObject("data").toJavaObject(UserModel.class);
        SaveData.loginSuccess(user);

        SaveData session = SaveData.getInstance();
        assertTrue(session.isIsLogin());
        assertEquals(user.getId(), session.id);
        assertEquals(user.getToken(), session.getToken());
        assertEquals("sig-" + user.getId(), session.getUserSig());
        assertEquals(mobile, session.getUserInfo().getMobile());
        assertEquals("-1", session.getUser_auth_status());

        Result beat = new Result();
        Api.doMonitorIsOnLine(session.getId(), session.getToken(), beat);
        assertEquals(1, beat.json().getIntValue("code"));

        // the same account signs in on another device: this session's token is refused with 10001
        Result resent = new Result();
        // The second login needs a fresh code; this reply is awaited but not checked.
        Api.sendCodeByRegister(mobile, resent);
        resent.await();
        Result again = new Result();
        Api.userLogin(mobile, server.sms(mobile), "", "", "other", again);
        assertNotEquals(session.getToken(), again.json().getJSONObject("data").getString("token"));
        Result elsewhere = new Result();
        Api.doMonitorIsOnLine(session.getId(), session.getToken(), elsewhere);
        assertEquals(10001, elsewhere.json().getIntValue("code"));

        session.clearData();
        assertTrue(!session.isIsLogin());
        assertEquals("", session.getId());
    }
}
