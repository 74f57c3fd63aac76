package com.zaldavex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import stubserver.LiveApi;
import stubserver.StubServer;

/** The stub server's live and PK rules, driven over HTTP by anchors and viewers. */
public class LivePkRulesTest {
    static final StubServer S = StubServer.shared();

    /** A fresh signed-in account: {id, token}. */
    static String[] user() {
        JSONObject u = S.newUser();
        u.put("token", "t" + u.getString("id"));
        u.put("user_auth_status", "1");
        return new String[]{u.getString("id"), u.getString("token")};
    }

    static JSONObject call(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(S.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static JSONObject as(String[] u, String path, String... kv) throws Exception {
        String[] all = new String[kv.length + 4];
        all[0] = "uid"; all[1] = u[0]; all[2] = "token"; all[3] = u[1];
        System.arraycopy(kv, 0, all, 4, kv.length);
        return call(path, all);
    }

    static JSONObject startLive(String[] u) throws Exception {
        JSONObject r = as(u, "/live_api/live_start", "title", "t", "longitude", "1", "latitude", "2");
        assertEquals(r.toString(), 1, r.getIntValue("code"));
        return r.getJSONObject("data");
    }

    /** Types of the custom IM messages a user has been sent. */
    static String types(String[] u) throws Exception {
        JSONArray msgs = call("/im/poll", "user_id", u[0], "after", "0").getJSONArray("data");
        StringBuilder b = new StringBuilder();
        for (Object o : msgs) b.append(JSON.parseObject(((JSONObject) o).getString("data")).getIntValue("type")).append(' ');
        return b.toString().trim();
    }

    static String pk(String[] from, String[] to, String time) throws Exception {
        JSONObject mine = LiveApi.of(S).roomOf(from[0]), theirs = LiveApi.of(S).roomOf(to[0]);
        JSONObject r = as(from, "/live_pk_api/applyPK", "user_id2", to[0], "live_id1", mine.getString("lid"), "live_id2", theirs.getString("lid"), "time", time);
        return r.getIntValue("code") == 1 ? r.getJSONObject("data").getString("id") : "refused:" + r.getString("msg");
    }

    @Test
    public void pkNeedsTwoFreeLiveAnchorsAndOnlyTheInviteeAnswersOnce() throws Exception {
        String[] a = user(), b = user(), c = user();
        startLive(a);
        assertTrue(as(a, "/live_pk_api/applyPK", "user_id2", b[0]).getString("msg").contains("live"));
        startLive(b);
        startLive(c);
        String id = pk(a, b, "5");
        assertTrue(pk(c, b, "5").startsWith("refused"));
        assertEquals(0, as(a, "/live_pk_api/acceptPK", "pk_id", id).getIntValue("code"));
        JSONObject accepted = as(b, "/live_pk_api/acceptPK", "pk_id", id);
        JSONObject info = accepted.getJSONObject("data").getJSONObject("pkInfo");
        assertEquals(Integer.parseInt(a[0]), info.getIntValue("userId1"));
        assertEquals(LiveApi.PK_RUNNING, info.getIntValue("status"));
        assertEquals(0, as(b, "/live_pk_api/refusedPK", "pk_id", id).getIntValue("code"));
        assertTrue(types(a).contains("27"));
        assertEquals(0, as(c, "/live_pk_api/endPK", "pk_id", id).getIntValue("code"));
    }

    @Test
    public void refusalAnswersTheInviterAndFreesBothAnchors() throws Exception {
        String[] a = user(), b = user();
        startLive(a);
        startLive(b);
        String id = pk(a, b, "5");
        JSONObject r = as(b, "/live_pk_api/refusedPK", "pk_id", id);
        assertEquals(Integer.parseInt(a[0]), r.getJSONObject("data").getIntValue("status"));
        assertTrue(!pk(b, a, "10").startsWith("refused"));
    }

    @Test
    public void giftsScoreTheRunningPkAndEndingTellsTheOtherSide() throws Exception {
        String[] a = user(), b = user(), viewer = user();
        startLive(a);
        JSONObject roomB = startLive(b);
        call("/im/group/join", "user_id", viewer[0], "group_id", roomB.getString("group_id"));
        String id = pk(a, b, "5");
        as(b, "/live_pk_api/acceptPK", "pk_id", id);
        LiveApi.of(S).addIncome(b[0], 30);
        JSONObject pk = LiveApi.of(S).pks.get(Integer.parseInt(id));
        assertEquals(30, pk.getIntValue("income2"));
        assertEquals("27 31", types(viewer));
        assertEquals(1, as(b, "/live_pk_api/endPK", "pk_id", id).getIntValue("code"));
        assertEquals(LiveApi.PK_ENDED, pk.getIntValue("status"));
        assertTrue(types(a).endsWith("24"));
        assertTrue(!types(b).contains("24"));
        assertEquals(0, as(a, "/live_pk_api/endPK", "pk_id", id).getIntValue("code"));
    }

    @Test
    public void stoppingTheLiveEndsItsPkAndTellsViewers() throws Exception {
        String[] a = user(), b = user(), viewer = user();
        JSONObject roomA = startLive(a);
        startLive(b);
        as(viewer, "/live_api/userJoin", "lid", roomA.getString("lid"));
        call("/im/group/join", "user_id", viewer[0], "group_id", roomA.getString("group_id"));
        String id = pk(a, b, "5");
        as(b, "/live_pk_api/acceptPK", "pk_id", id);
        assertEquals(1, as(a, "/live_api/stop", "lid", roomA.getString("lid")).getIntValue("code"));
        assertEquals(LiveApi.PK_ENDED, LiveApi.of(S).pks.get(Integer.parseInt(id)).getIntValue("status"));
        assertTrue(types(b).endsWith("24"));
        assertTrue(types(viewer).endsWith("7"));
        assertEquals(0, as(viewer, "/live_api/userJoin", "lid", roomA.getString("lid")).getIntValue("code"));
    }
}
