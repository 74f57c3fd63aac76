/*
 * Robolectric tests drive LiveRoomActivity as the signed-in user while the other user acts from
 * outside. That user sends form POSTs to the stub server at the voice.api.url system property, and
 * custom IM messages that the server relays to the room's group. Each test signs in, enters room
 * 1001 through enter(), then waits with TestSupport.idleUntil until the stub server's room state
 * (online set, IM members, kicked) or the messages held by RoomCache's listener show the expected
 * change. Tests that alter a stub room field (psd, kicked) set it back before returning.
 */
package com.zaldavex.voice.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.floatingview.EnFloatingView;
import com.zaldavex.voice.ui.RecommendActivity;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.http.okhttp.base.RequestConfig;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.ui.dialog.RoomSeatsTest;
import com.zaldavex.voice.user.RoomCache;
import com.zaldavex.voice.utils.RoomNavigator;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubserver.RoomApi;

/** The voice room entered as the program opens it (RoomNavigator); Bob acts through the stub server and the IM relay. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * User ids as keyed in the stub server's users map; the same ids appear in room.online and IM
     * member lists.
     */
    static final String ALICE = "100001", BOB = "100002";

    /** Clicks enabled (see TestSupport.clicksEnabled); the device starts signed out. */
    @Before
    public void clicksEnabled() throws Exception {
        TestSupport.clicksEnabled();
        // Runs after clicksEnabled, so the device is prepared with clicks already on.
        TestSupport.device();
    }

    @After
    public void leave() {
        TestSupport.closeScreens();
    }

    /**
     * Uses a bare, fully set-up Activity as the screen the room is opened from.
     */
    private LiveRoomActivity enter(String roomId, String pwd) {
        return enter(Robolectric.buildActivity(Activity.class).setup().get(), roomId, pwd);
    }

    private LiveRoomActivity enter(Activity home, String roomId, String pwd) {
        // Fetches the app config from the stub server and saves it before navigating, so
        // RoomNavigator works with loaded config data.
        ConfigModel.saveInitData(RoomSeatsTest.call(cb -> Api.getConfigData("", "", cb)).getJSONObject("data").toJavaObject(ConfigModel.class));
        RoomNavigator.enterRoomIfAuthorized(home, roomId, pwd);
        // Only whether pwd is empty matters: any non-empty value expects the password dialog, and
        // the typed password is always 123456, not pwd.
        if (!pwd.isEmpty()) {
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.ed)).setText("123456");
            d.findViewById(R.id.ok).performClick();
        }
        // Returns the LiveRoomActivity that the home activity started, as found by
        // TestSupport.next.
        return TestSupport.next(home, LiveRoomActivity.class);
    }

    /** Bob's HTTP call to the stub server (form POST, his own session). */
    static JSONObject bob(String path, String... kv) {
        return as(BOB, path, kv);
    }

    static JSONObject as(String uid, String path, String... kv) {
        // Stores the token "t"+uid on the server's user record so the token sent in the form body
        // matches it.
        TestSupport.server().users.get(uid).put("token", "t" + uid);
        StringBuilder body = new StringBuilder("uid=" + uid + "&token=t" + uid);
        try {
            // kv holds alternating key and value; only values are URL-encoded. For example,
            // as("100002", "/x", "id", "1001") posts uid=100002&token=t100002&id=1001. An
            // odd-length kv throws inside the try and is rethrown wrapped.
            for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("voice.api.url") + path).openConnection();
            // Enabling output makes HttpURLConnection send the request as a POST with the form
            // body.
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The reply is parsed as a JSON object; an error status makes getInputStream throw,
            // which surfaces as IllegalStateException.
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bob's custom message to the room's IM group. */
    static void bobSays(String group, String json) {
        // group=1 sends to the room's IM group; json is the custom payload whose "type" selects
        // how the room handles it.
        bob("/im/send", "from", BOB, "to", group, "group", "1", "kind", "custom", "data", json);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text. If its click has no
     * handler, performClick returns false and the search goes on through later siblings.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Exact match against the text of each message kept by the room listener; the listener must
     * already exist.
     */
    static boolean roomSaw(String text) {
        for (CustomMsg m : RoomCache.getInstance().getListener().getMessages()) if (text.equals(m.getText())) return true;
        return false;
    }

    @Test
    public void secondUserChatsTakesASeatAndLeavesIt() {
        TestSupport.loginAlice();
        RoomApi.Room room = RoomApi.of(TestSupport.server()).rooms.get("1001");
        LiveRoomActivity a = enter("1001", "");
        // Waits for both the server's online set and IM group membership, since Bob's group
        // messages reach Alice only once she is a member.
        TestSupport.idleUntil("Alice in the room", () -> room.online.contains(ALICE) && TestSupport.server().im.members("1001").contains(ALICE));
        assertEquals("在线人数1人", ((TextView) a.findViewById(R.id.vlive_usercount)).getText().toString());
        String bobUser = "{\"user_id\":\"" + BOB + "\",\"id\":\"" + BOB + "\",\"user_nickname\":\"Bob\"}";
        // code 1 is the stub server's success reply for Bob entering the room.
        assertEquals(1, bob("/voice_api/index", "id", "1001").getIntValue("code"));
        // A type 5 message from Bob is shown in the room as the join line "Bob加入房间" that is
        // awaited below.
        bobSays("1001", "{\"type\":5,\"sender\":" + bobUser + "}");
        bobSays("1001", "{\"type\":0,\"text\":\"hi all\",\"sender\":" + bobUser + "}");
        TestSupport.idleUntil("Bob's chat", () -> roomSaw("hi all") && roomSaw("Bob加入房间"));
        AtomicInteger played = new AtomicInteger();
        ((ViewGroup) a.findViewById(R.id.svga_view)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {}
            public void onChildViewRemoved(View parent, View child) { played.incrementAndGet(); }
        });
        // Gives Bob enough coins for the two gifts sent next.
        TestSupport.server().users.get(BOB).put("coin", 100);
        for (int i = 0; i < 2; i++) bob("/gift_api/gift_giving", "id", "1001", "gid", "2", "count", "1", "to_user_id", ALICE);
        TestSupport.idleUntil("two gift animations played to the end", () -> played.get() == 2);
        bob("/voice_api/add_wheat_user", "id", "1001", "wheat_id", "2");
        TestSupport.idleUntil("Bob on seat 2", () -> RoomCache.getInstance().getListener().getRoomInfo().isOnMic(BOB));
        // Bob leaves the seat in two steps: the server update with status 3, then the type 60
        // message naming seat 2 so Alice's room updates its seat state.
        bob("/voice_api/upd_wheat_user", "id", "1001", "to_user_id", BOB, "status", "3");
        bobSays("1001", "{\"type\":60,\"wheat_id\":\"2\",\"sender\":" + bobUser + "}");
        TestSupport.idleUntil("Bob off the seat", () -> !RoomCache.getInstance().getListener().getRoomInfo().isOnMic(BOB));
        bob("/voice_api/live_exit", "id", "1001");
        TestSupport.click(a, R.id.vlive_close);
        // The close button opens a confirm dialog; the first view whose text equals "确定" is
        // clicked.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestSupport.idleUntil("Alice out", () -> !room.online.contains(ALICE) && a.isFinishing());
    }

    @Test
    public void lockedRoomOpensAfterThePassword() {
        TestSupport.loginAlice();
        // Alice, as owner, sets the room password through the app API before Bob signs in.
        RoomSeatsTest.call(cb -> Api.setRoomPass("1001", "123456", cb));
        RoomApi.Room room = RoomApi.of(TestSupport.server()).rooms.get("1001");
        TestSupport.login("13800000002", "123456");
        // room.psd is now non-empty, so enter() answers the password dialog.
        LiveRoomActivity a = enter("1001", room.psd);
        TestSupport.idleUntil("Bob in the locked room", () -> room.online.contains(BOB));
        // Clears the password on the stub room.
        room.psd = "";
    }

    @Test
    public void backLeavesABubbleThatReopensTheRoom() {
        TestSupport.loginAlice();
        RoomApi.Room room = RoomApi.of(TestSupport.server()).rooms.get("1001");
        ActivityController<RecommendActivity> homeC = Robolectric.buildActivity(RecommendActivity.class).setup();
        RecommendActivity home = homeC.get();
        LiveRoomActivity a = enter(home, "1001", "");
        // The home is paused while the room is in front, as on a device.
        homeC.pause();
        // A set result intent marks the room as loaded; only then does back return a result the
        // home can use.
        TestSupport.idleUntil("room loaded", () -> shadowOf(a).getResultIntent() != null);
        TestSupport.click(a, R.id.vlive_back);
        assertTrue(a.isFinishing());
        // Hands the room's result to the home, which then adds an EnFloatingView bubble to its
        // content view.
        shadowOf(home).receiveResult(new Intent(home, LiveRoomActivity.class), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        homeC.start().resume(); // the home comes back (its stop is left out: the fragment library here fails on it)
        TestSupport.idleFor(100);
        ViewGroup content = home.findViewById(android.R.id.content);
        View bubble = null;
        for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i) instanceof EnFloatingView) bubble = content.getChildAt(i);
        assertTrue("no bubble", bubble != null);
        // A down then an up at (5,5) make one tap on the bubble, which reopens the room.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("1001", TestSupport.next(home, LiveRoomActivity.class).getIntent().getStringExtra("VOICE_ROOM_ID"));
        // Back did not take Alice out of the room on the server.
        assertTrue(room.online.contains(ALICE));
    }

    @Test
    public void globalBannerShowsInTheRoom() {
        TestSupport.loginAlice();
        // Alice joins the global group whose id comes from the saved request config.
        LoginUtils.joinGlobalGroup();
        String global = RequestConfig.getConfigObj().getGroupId();
        LiveRoomActivity a = enter("1001", "");
        TestSupport.idleUntil("in the room and the global group", () -> RoomCache.getInstance().getListener() != null
                && TestSupport.server().im.members(global).contains(ALICE));
        // Type 90 on the global group with is_all_channel and is_male_screen set; its sender's sum
        // "3" shows in the room as "x3".
        TestSupport.server().im.push(global, true, "custom", "{\"type\":90,\"is_all_channel\":1,\"is_male_screen\":1,\"voice_id\":\"1002\","
                + "\"sender\":{\"user_id\":\"" + BOB + "\",\"user_nickname\":\"Bob\",\"sum\":\"3\",\"send_msg\":\"Bob won\"}}");
        TestSupport.idleUntil("the banner's line", () -> roomSaw("x3"));
    }

    @Test
    public void ownerKicksAMemberOut() {
        // Signs in Bob by phone and password; Alice acts only through as().
        TestSupport.login("13800000002", "123456");
        RoomApi.Room room = RoomApi.of(TestSupport.server()).rooms.get("1001");
        LiveRoomActivity a = enter("1001", "");
        TestSupport.idleUntil("Bob in the group", () -> TestSupport.server().im.members("1001").contains(BOB));
        // Alice kicks Bob on the server (code 1), then sends type 63 naming Bob so his open room
        // reacts and finishes.
        assertEquals(1, as(ALICE, "/voice_api/kick_out_voice", "id", "1001", "to_user_id", BOB).getIntValue("code"));
        as(ALICE, "/im/send", "from", ALICE, "to", "1001", "group", "1", "kind", "custom",
                "data", "{\"type\":63,\"user\":{\"user_id\":\"" + BOB + "\",\"id\":\"" + BOB + "\"},\"sender\":{\"user_id\":\"" + ALICE + "\"}}");
        TestSupport.idleUntil("Bob out", a::isFinishing);
        // While Bob is still listed as kicked, the server answers his room info request with the
        // kicked message.
        assertEquals("你已被踢出房间", RoomSeatsTest.call(cb -> Api.getLiveRoomInfo("1001", "", cb)).getString("msg"));
        // Takes Bob off the kicked list on the stub room.
        room.kicked.remove(BOB);
    }
}
