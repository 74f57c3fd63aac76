/*
 * Calls the stub server's gift endpoints directly, with no UI, and checks the balances, bag counts
 * and IM messages they produce. Each test creates fresh users on the shared server and joins the
 * receiver to IM groups so that its inbox collects the pushes. join and send only build form
 * fields for GiftTestSupport.call.
 */
package com.ixnenor.common.gift;

import static com.ixnenor.common.gift.GiftTestSupport.call;
import static com.ixnenor.common.gift.GiftTestSupport.inbox;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** What the gift panel rests on: balances, bag counts and gem requests, and the IM the server pushes for each. */
@RunWith(RobolectricTestRunner.class)
public class GiftRulesTest {

    @Test
    public void giftsMoveCoinsToEarningsAndAreAnnouncedInTheRoom() {
        StubServer s = GiftTestSupport.server();
        JSONObject a = GiftTestSupport.newUser(s);
        JSONObject b = GiftTestSupport.newUser(s);
        // b joins both the room group and global_group, so messages pushed to either one land in
        // b's inbox.
        join(s, b, "903");
        join(s, b, "global_group");

        // Two of gift 2 cost 100: a drops from 10000 to 9900 coins and b's income rises by 100.
        JSONObject sent = send(s, "/gift_api/gift_giving", a, "903", "2", b, "2");
        assertEquals("9900", sent.getString("coin"));
        // b is the server's own user object, so the server's change shows here without a fetch.
        assertEquals(100, b.getIntValue("income"));
        send(s, "/gift_api/gift_giving", a, "903", "3", b, "1");
        // Two sends leave three messages: the 100-ticket gift, the 1000-ticket gift 3, and then a
        // type 777 message that only the second send added.
        JSONArray got = inbox(s, b.getString("id"));
        assertEquals(3, got.size());
        assertEquals(1, got.getJSONObject(0).getIntValue("type"));
        assertEquals("100", got.getJSONObject(0).getString("total_ticket"));
        assertEquals("1000", got.getJSONObject(1).getString("total_ticket"));
        assertEquals(777, got.getJSONObject(2).getIntValue("type"));

        // Two of gift 4 are refused with code 10002 while a has 8900 coins left.
        assertEquals(10002, send(s, "/gift_api/gift_giving", a, "903", "4", b, "2").getIntValue("code"));
        // The bag holds 5 of gift 1: asking for 6 fails with 0, and asking for 5 succeeds with 1.
        assertEquals(0, send(s, "/gift_api/send_bag_gift", a, "903", "1", b, "6").getIntValue("code"));
        assertEquals(1, send(s, "/gift_api/send_bag_gift", a, "903", "1", b, "5").getIntValue("code"));
        // Sending a gift to oneself is refused with code 0.
        assertEquals(0, send(s, "/gift_api/gift_giving", a, "903", "1", a, "1").getIntValue("code"));
    }

    @Test
    public void aGemAsksTheOtherToBeBestFriends() {
        StubServer s = GiftTestSupport.server();
        JSONObject a = GiftTestSupport.newUser(s);
        JSONObject b = GiftTestSupport.newUser(s);
        join(s, a, "904");
        join(s, b, "904");
        // The first gem succeeds and pushes a type 93 request addressed to b; the same request
        // sent again returns 10093.
        JSONObject gem = call(s, "/gift_api/send_gem", "uid", a.getString("id"), "token", a.getString("token"), "vid", "904", "gid", "11", "touid", b.getString("id"));
        assertEquals(1, gem.getIntValue("code"));
        JSONObject ask = inbox(s, b.getString("id")).getJSONObject(0);
        assertEquals(93, ask.getIntValue("type"));
        assertEquals(b.getString("id"), ask.getString("to_user_id"));
        assertEquals(10093, call(s, "/gift_api/send_gem", "uid", a.getString("id"), "token", a.getString("token"), "vid", "904", "gid", "11", "touid", b.getString("id")).getIntValue("code"));

        // b answers with type 1 and the fid carried in the request.
        JSONObject yes = call(s, "/gift_api/receive_gem", "uid", b.getString("id"), "token", b.getString("token"), "fid", ask.getString("fid"), "type", "1", "vid", "904");
        assertEquals(1, yes.getIntValue("code"));
        // a's inbox is read past its first entry, where the answer has added types 95 and 99 in
        // that order.
        JSONArray room = inbox(s, a.getString("id"));
        assertEquals(95, room.getJSONObject(1).getIntValue("type"));
        assertEquals(99, room.getJSONObject(2).getIntValue("type"));
    }

    private static void join(StubServer s, JSONObject user, String group) {
        call(s, "/im/group/join", "user_id", user.getString("id"), "group_id", group);
    }

    /**
     * The form carries the sender's uid and token, the room id, the gift gid, the receiver and the
     * count.
     */
    private static JSONObject send(StubServer s, String path, JSONObject from, String room, String gid, JSONObject to, String count) {
        return call(s, path, "uid", from.getString("id"), "token", from.getString("token"), "id", room, "gid", gid, "to_user_id", to.getString("id"), "count", count);
    }
}
