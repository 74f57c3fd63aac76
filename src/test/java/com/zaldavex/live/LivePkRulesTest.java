/*
 * Checks the stub server's live and PK rules purely over HTTP, with no activity started. Anchors
 * and viewers act through one static LiveKit on a server created once for the class. Tests assert
 * response codes, the server's PK records and the type numbers that land in users' inboxes. The
 * static one-line wrappers forward to K so test bodies stay short. Because the server lives for
 * the whole class, each test works only with accounts it creates itself.
 */
package com.zaldavex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import stubserver.LiveApi;
import stubserver.StubServer;

/** The stub server's live and PK rules, driven over HTTP by anchors and viewers (own server, no app). */
public class LivePkRulesTest {
    /**
     * One server and kit shared by every test in the class, created when the class loads.
     */
    static final LiveKit K = new LiveKit(StubServer.start(0));

    static String[] user() { return K.user(); }

    static JSONObject as(String[] u, String path, String... kv) throws Exception { return K.as(u, path, kv); }

    static JSONObject call(String path, String... kv) throws Exception { return K.call(path, kv); }

    static JSONObject startLive(String[] u) throws Exception { return K.startLive(u); }

    static String types(String[] u) throws Exception { return K.types(u); }

    static String pk(String[] a, String[] b, String t) throws Exception { return K.pk(a, b, t); }

    @Test
    public void pkNeedsTwoFreeLiveAnchorsAndOnlyTheInviteeAnswersOnce() throws Exception {
        String[] a = user(), b = user(), c = user();
        startLive(a);
        // b is not live yet, so the request is refused with a message mentioning live, and no live
        // ids are sent.
        assertTrue(as(a, "/live_pk_api/applyPK", "user_id2", b[0]).getString("msg").contains("live"));
        startLive(b);
        startLive(c);
        String id = pk(a, b, "5");
        // b is already in the pending PK with a, so c's request is refused.
        assertTrue(pk(c, b, "5").startsWith("refused"));
        // The inviter cannot accept their own request, so the code is 0.
        assertEquals(0, as(a, "/live_pk_api/acceptPK", "pk_id", id).getIntValue("code"));
        JSONObject accepted = as(b, "/live_pk_api/acceptPK", "pk_id", id);
        JSONObject info = accepted.getJSONObject("data").getJSONObject("pkInfo");
        // The running PK keeps the inviter as userId1.
        assertEquals(Integer.parseInt(a[0]), info.getIntValue("userId1"));
        assertEquals(LiveApi.PK_RUNNING, info.getIntValue("status"));
        // Once the PK is running it can no longer be refused.
        assertEquals(0, as(b, "/live_pk_api/refusedPK", "pk_id", id).getIntValue("code"));
        // Acceptance puts a type 27 message in the inviter's inbox.
        assertTrue(types(a).contains("27"));
        // c is not part of this PK, so ending it is rejected.
        assertEquals(0, as(c, "/live_pk_api/endPK", "pk_id", id).getIntValue("code"));
    }

    @Test
    public void refusalAnswersTheInviterAndFreesBothAnchors() throws Exception {
        String[] a = user(), b = user();
        startLive(a);
        startLive(b);
        String id = pk(a, b, "5");
        JSONObject r = as(b, "/live_pk_api/refusedPK", "pk_id", id);
        // The refusal's data.status carries the inviter's id.
        assertEquals(Integer.parseInt(a[0]), r.getJSONObject("data").getIntValue("status"));
        // After the refusal both anchors are free again, shown by b inviting a.
        assertTrue(!pk(b, a, "10").startsWith("refused"));
    }

    @Test
    public void giftsScoreTheRunningPkAndEndingTellsTheOtherSide() throws Exception {
        String[] a = user(), b = user(), viewer = user();
        startLive(a);
        JSONObject roomB = startLive(b);
        // The viewer joins b's IM group directly on the relay, without a live userJoin.
        call("/im/group/join", "user_id", viewer[0], "group_id", roomB.getString("group_id"));
        String id = pk(a, b, "5");
        as(b, "/live_pk_api/acceptPK", "pk_id", id);
        // b is the invitee, so its income is scored to the PK's income2.
        K.live().addIncome(b[0], 30);
        JSONObject pk = K.live().pks.get(Integer.parseInt(id));
        assertEquals(30, pk.getIntValue("income2"));
        // The viewer gets exactly a type 27 and then a type 31, in that order.
        assertEquals("27 31", types(viewer));
        assertEquals(1, as(b, "/live_pk_api/endPK", "pk_id", id).getIntValue("code"));
        assertEquals(LiveApi.PK_ENDED, pk.getIntValue("status"));
        // Ending by b notifies a with a type 24 last, and b itself gets none.
        assertTrue(types(a).endsWith("24"));
        assertTrue(!types(b).contains("24"));
        // An ended PK cannot be ended again.
        assertEquals(0, as(a, "/live_pk_api/endPK", "pk_id", id).getIntValue("code"));
    }

    @Test
    public void stoppingTheLiveEndsItsPkAndTellsViewers() throws Exception {
        String[] a = user(), b = user(), viewer = user();
        JSONObject roomA = startLive(a);
        startLive(b);
        // The viewer enters both through the live API and through the IM group, so it receives the
        // room's group messages.
        as(viewer, "/live_api/userJoin", "lid", roomA.getString("lid"));
        call("/im/group/join", "user_id", viewer[0], "group_id", roomA.getString("group_id"));
        String id = pk(a, b, "5");
        as(b, "/live_pk_api/acceptPK", "pk_id", id);
        // Stopping a's live also ends its running PK.
        assertEquals(1, as(a, "/live_api/stop", "lid", roomA.getString("lid")).getIntValue("code"));
        assertEquals(LiveApi.PK_ENDED, K.live().pks.get(Integer.parseInt(id)).getIntValue("status"));
        assertTrue(types(b).endsWith("24"));
        // The viewer's last message is type 7, and joining the stopped room afterwards fails.
        assertTrue(types(viewer).endsWith("7"));
        assertEquals(0, as(viewer, "/live_api/userJoin", "lid", roomA.getString("lid")).getIntValue("code"));
    }

    @Test
    public void likesCountOncePerViewerAndUnverifiedAnchorsNeedVerificationWhenConfigured() throws Exception {
        String[] a = user(), viewer = user(), unverified = user();
        String lid = startLive(a).getString("lid");
        assertEquals(1, as(viewer, "/live_api/light", "lid", lid).getIntValue("code"));
        // A second like from the same viewer in the same room is refused.
        assertEquals(0, as(viewer, "/live_api/light", "lid", lid).getIntValue("code"));
        K.s.users.get(unverified[0]).put("user_auth_status", "-1");
        // This changes the config on the shared seed, so it is set back to 0 before the next
        // start.
        K.s.seed.getJSONObject("config").put("live_open_auth", 1);
        // With live_open_auth at 1, an unverified anchor is refused with a message about
        // verification.
        assertTrue(as(unverified, "/live_api/live_start", "title", "x").getString("msg").contains("verif"));
        K.s.seed.getJSONObject("config").put("live_open_auth", 0);
        assertEquals(1, as(unverified, "/live_api/live_start", "title", "x").getIntValue("code"));
    }
}
