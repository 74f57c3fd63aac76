package com.zaldavex.voice.ui.live;

import static com.zaldavex.voice.ui.live.LiveRoomTest.ALICE;
import static com.zaldavex.voice.ui.live.LiveRoomTest.BOB;
import static com.zaldavex.voice.ui.live.LiveRoomTest.as;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.ui.dialog.RoomSeatsTest;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.user.RoomCache;
import com.zaldavex.voice.utils.RoomNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.RoomApi;

/** Jobs done from inside the voice room screen (R-xx), entered through RoomNavigator; a second user acts through the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {
    private final RoomApi.Room room = RoomApi.of(TestSupport.server()).rooms.get("1001");
    private LiveRoomActivity a;
    /** Reads the room group in place of a second client (a new one each test). */
    private final String watcher = "w" + System.nanoTime();

    /** Each test's application adds its IM receiver to the static IM client: only this test's one stays (else a message lands twice). */
    @Before
    public void signedOut() throws Exception {
        TestSupport.clicksEnabled();
        TestSupport.device();
    }


    /** Seats are emptied over IM too, so later tests' clients start from empty seats. */
    @After
    public void leave() {
        for (String uid : room.seat) if (uid != null) TestSupport.server().im.push("1001", true, "custom", "{\"type\":61,\"user\":{\"id\":\"" + uid + "\",\"user_id\":\"" + uid + "\"}}");
        TestSupport.idleFor(300);
        TestSupport.closeScreens();
        as(ALICE, "/voice_api/live_exit", "id", "1001");
        as(BOB, "/voice_api/live_exit", "id", "1001");
        relay("/im/group/quit", "user_id", watcher, "group_id", "1001");
        java.util.Arrays.fill(room.seat, null);
        java.util.Arrays.fill(room.seatMode, "0");
        room.applicants.clear();
        room.admins.clear();
        room.chatBanned.clear();
        room.voiceBanned.clear();
    }

    /** Signs uid in and enters room 1001 from a home screen as the program does. */
    private LiveRoomActivity enter(String uid) {
        TestSupport.login(uid.equals(ALICE) ? "13800000001" : "13800000002", "123456");
        ConfigModel.saveInitData(RoomSeatsTest.call(cb -> Api.getConfigData("", "", cb)).getJSONObject("data").toJavaObject(ConfigModel.class));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterRoomIfAuthorized(home, "1001", "");
        a = TestSupport.next(home, LiveRoomActivity.class);
        TestSupport.idleUntil("in the room", () -> room.online.contains(uid) && TestSupport.server().im.members("1001").contains(uid)
                && RoomCache.getInstance().getListener() != null);
        return a;
    }

    private static LiveRoomState state() {
        return RoomCache.getInstance().getListener();
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Taps guest seat n (0-based among the 8 guest seats). */
    private void tapSeat(int n) {
        int[] seats = {R.id.first_mic_mcv, R.id.second_mic_mcv, R.id.third_mic_mcv};
        assertTrue(a.findViewById(seats[n]).findViewById(R.id.img).performClick());
        TestSupport.idleFor(100);
    }

    /** Waits for the user card of the last tapped seat to load. */
    private static void cardLoaded(String nick) {
        TestSupport.idleUntil("the user card", () -> ShadowDialog.getLatestDialog() != null
                && nick.contentEquals(((TextView) dialogView(R.id.info_name)).getText()));
    }

    /** Clicks a view of the latest dialog, past ButterKnife's debounce. */
    private static void press(int id) throws Exception {
        TestSupport.clicksEnabled();
        assertTrue(dialogView(id).performClick());
        TestSupport.idleFor(50);
    }

    /** An IM relay call without a session (LiveRoomTest.as would replace the signed-in client's token). */
    private static JSONObject relay(String path, String... kv) {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) q.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(kv[i + 1]);
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("voice.api.url") + path + "?" + q).openConnection();
            return com.alibaba.fastjson.JSON.parseObject(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean polled(String uid, String part) {
        for (Object m : relay("/im/poll", "user_id", uid, "after", "0").getJSONArray("data")) if (((JSONObject) m).getString("data").contains(part)) return true;
        return false;
    }

    /** A chat line from the bottom bar's input, and an @mention from a seated user's card, reach the group; the card (after his home page was opened) shows Alice following Bob and a tap unfollows. */
    @Test
    public void chatFromTheInputAndAMentionFromTheCard() throws Exception {
        relay("/im/group/join", "user_id", watcher, "group_id", "1001");
        as(BOB, "/voice_api/index", "id", "1001");
        as(BOB, "/voice_api/add_wheat_user", "id", "1001", "wheat_id", "2");
        as(ALICE, "/user_api/get_user_page_info", "to_user_id", BOB);
        as(ALICE, "/personal_api/click_attention", "id", BOB);
        enter(ALICE);
        TestSupport.click(a, R.id.click_msg);
        ((EditText) dialogView(R.id.msg_ed)).setText("hello room");
        press(R.id.msg_send);
        TestSupport.idleUntil("the chat line", () -> LiveRoomTest.roomSaw("hello room") && polled(watcher, "hello room"));
        tapSeat(0);
        cardLoaded("Bob");
        assertFalse(((TextView) dialogView(R.id.info_center)).getText().toString().contains("null"));
        assertEquals("已关注", ((TextView) dialogView(R.id.info_follow)).getText().toString());
        press(R.id.info_follow);
        TestSupport.idleUntil("unfollowed", () -> "+关注".contentEquals(((TextView) dialogView(R.id.info_follow)).getText())
                && !TestSupport.server().users.get(ALICE).getJSONArray("follows").contains(BOB));
        press(R.id.info_at);
        EditText ed = (EditText) dialogView(R.id.msg_ed);
        assertEquals("@Bob ", ed.getText().toString());
        ed.append("hi");
        press(R.id.msg_send);
        TestSupport.idleUntil("the mention", () -> polled(watcher, "@Bob hi"));
    }

    /** A member takes a free seat by tapping it and leaves it from his own card; the header offers no follow of the owner he follows. */
    @Test
    public void memberTakesAFreeSeatAndLeavesItFromHisCard() throws Exception {
        as(BOB, "/personal_api/click_attention", "id", ALICE);
        enter(BOB);
        TestSupport.idleUntil("the header shows Bob follows the owner", () -> a.findViewById(R.id.header_follow).getVisibility() == View.GONE);
        TestSupport.server().users.get(BOB).getJSONArray("follows").remove(ALICE);
        tapSeat(0);
        TestSupport.idleUntil("Bob seated", () -> BOB.equals(room.seat[1]) && state().getRoomInfo().isOnMic(BOB));
        tapSeat(0);
        cardLoaded("Bob");
        assertEquals(View.VISIBLE, dialogView(R.id.info_xm).getVisibility());
        press(R.id.info_xm);
        TestSupport.idleUntil("Bob off the seat", () -> room.seat[1] == null && !state().getRoomInfo().isOnMic(BOB));
    }

    /** The bottom bar's mic icon mutes and unmutes me (server flag and the saved RTC mute). */
    @Test
    public void micIconMutesAndUnmutesMe() throws Exception {
        enter(BOB);
        TestSupport.click(a, R.id.more_mkf);
        TestSupport.idleUntil("muted", () -> state().isMuted() && room.voiceBanned.contains(BOB));
        TestSupport.clicksEnabled();
        TestSupport.click(a, R.id.more_mkf);
        TestSupport.idleUntil("unmuted", () -> !state().isMuted() && !room.voiceBanned.contains(BOB));
    }

    /** A member applies for an apply-only seat from the mic queue and cancels the application. */
    @Test
    public void memberAppliesForASeatAndCancels() throws Exception {
        room.seatMode[2] = "1";
        enter(BOB);
        TestSupport.click(a, R.id.pos_manager);
        TestSupport.idleUntil("the queue", () -> "申请上麦".contentEquals(((TextView) dialogView(R.id.up)).getText()));
        press(R.id.up);
        Dialog pick = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = pick.findViewById(R.id.recy);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        for (int i = 0; i < list.getChildCount(); i++) if ("申请3号麦".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText())) list.getChildAt(i).performClick();
        TestSupport.idleUntil("applied", () -> "3".equals(room.applicants.get(BOB)));
        TestSupport.clicksEnabled();
        TestSupport.click(a, R.id.pos_manager);
        TestSupport.idleUntil("the queue", () -> "取消上麦".contentEquals(((TextView) dialogView(R.id.up)).getText()));
        press(R.id.up);
        TestSupport.idleUntil("cancelled", room.applicants::isEmpty);
    }

    /** Bob sits on seat 2 (first guest seat), a watcher reads the room group; Alice (owner) enters. */
    private void ownerWithBobSeated() {
        relay("/im/group/join", "user_id", watcher, "group_id", "1001");
        as(BOB, "/voice_api/index", "id", "1001");
        as(BOB, "/voice_api/add_wheat_user", "id", "1001", "wheat_id", "2");
        enter(ALICE);
    }

    /** Opens Bob's card from his seat, then its manage menu. */
    private void manageBob() throws Exception {
        tapSeat(0);
        cardLoaded("Bob");
        press(R.id.info_set);
    }

    /** The owner bans Bob's chat and makes him admin from his card, and bans and unbans his voice from the mic manager. */
    @Test
    public void ownerModeratesASeatedUser() throws Exception {
        ownerWithBobSeated();
        manageBob();
        press(R.id.click_jinyan);
        TestSupport.idleUntil("chat ban", () -> room.chatBanned.contains(BOB) && polled(watcher, "\"is_kick_out\":1"));
        manageBob();
        press(R.id.click_setadmin);
        TestSupport.idleUntil("admin", () -> room.admins.contains(BOB) && polled(watcher, "\"is_admin\":1"));
        TestSupport.click(a, R.id.pos_manager);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) dialogView(R.id.recy);
        TestSupport.idleUntil("the mic list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.mic_on).performClick();
        TestSupport.idleUntil("voice ban", () -> room.voiceBanned.contains(BOB) && polled(watcher, "\"is_ban_voice\":1"));
        list.getChildAt(0).findViewById(R.id.mic_on).performClick();
        TestSupport.idleUntil("voice unban", () -> !room.voiceBanned.contains(BOB) && polled(watcher, "\"is_ban_voice\":0"));
    }

    /** The owner takes Bob off his seat from his card, and makes an empty seat apply-only from the seat menu. */
    @Test
    public void ownerMovesAUserOffASeatAndSetsASeatApplyOnly() throws Exception {
        ownerWithBobSeated();
        manageBob();
        press(R.id.click_sermic);
        TestSupport.idleUntil("Bob off", () -> room.seat[1] == null && !state().getRoomInfo().isOnMic(BOB));
        tapSeat(1);
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.clicksEnabled();
        assertTrue(menu.getContentView().findViewById(R.id.click_sqsm).performClick());
        TestSupport.idleUntil("apply-only seat 3", () -> "1".equals(room.seatMode[2]) && "1".equals(state().getRoomInfo().getVoice().getWheat_type().get(2).getType()));
    }

    /** On the target: Bob's input refuses after the owner's chat ban, a voice ban mutes him, and he reloads as admin. */
    @Test
    public void targetIsBannedMutedAndMadeAdmin() throws Exception {
        enter(BOB);
        as(ALICE, "/voice_api/banned_speak", "id", "1001", "to_user_id", BOB);
        as(ALICE, "/voice_api/add_voice_administrator", "id", "1001", "to_user_id", BOB);
        for (String m : new String[]{"{\"type\":4,\"is_kick_out\":1", "{\"type\":65,\"is_ban_voice\":1", "{\"type\":64,\"is_admin\":1"})
            as(ALICE, "/im/send", "from", ALICE, "to", "1001", "group", "1", "kind", "custom", "data", m + ",\"user\":{\"id\":\"" + BOB + "\"}}");
        TestSupport.idleUntil("Bob reloaded as admin and muted", () -> state().getRoomInfo().getUser().getIs_admin_b() && state().isMuted());
        assertEquals("1", state().getRoomInfo().getUser().getIs_kick_out());
        TestSupport.click(a, R.id.click_msg);
        ((EditText) dialogView(R.id.msg_ed)).setText("let me talk");
        press(R.id.msg_send);
        assertFalse("sent while banned", LiveRoomTest.roomSaw("let me talk"));
    }

    /** A field of the RTC stand-in (reverb, ear, playbackVolume, muted). */
    private static Object rtc(String field) throws Exception {
        java.lang.reflect.Field f = io.agora.rtc.RtcEngine.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(com.zaldavex.voice.ui.live.audio.RtcManager.getEngine());
    }

    /** A seated member plays the coin game and sends a random meme from the emoji panel. */
    @Test
    public void seatedMemberPlaysANumberGameAndSendsAMeme() throws Exception {
        relay("/im/group/join", "user_id", watcher, "group_id", "1001");
        enter(BOB);
        tapSeat(0);
        TestSupport.idleUntil("Bob seated", () -> state().getRoomInfo().isOnMic(BOB));
        TestSupport.click(a, R.id.click_emoj);
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSupport.idleUntil("the panel", () -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1000, 2000);
            androidx.recyclerview.widget.RecyclerView list = decor.findViewById(R.id.rv_content_list);
            return list != null && list.getChildCount() == 4;
        });
        androidx.recyclerview.widget.RecyclerView list = decor.findViewById(R.id.rv_content_list);
        list.getChildAt(2).performClick();
        TestSupport.idleUntil("the coin game", () -> polled(watcher, "\"type\":27"));
        list.getChildAt(1).performClick();
        TestSupport.idleUntil("a dice meme", () -> polled(watcher, "meme/dice"));
    }

    /** A gem request (IM 93) shows the best-friend dialog; accepting it answers the server, which announces the friendship. */
    @Test
    public void gemRequestIsAcceptedFromTheDialog() throws Exception {
        relay("/im/group/join", "user_id", watcher, "group_id", "1001");
        enter(BOB);
        assertEquals(1, as(ALICE, "/gift_api/send_gem", "vid", "1001", "gid", "11", "touid", BOB).getIntValue("code"));
        TestSupport.idleUntil("the gem dialog", () -> ShadowDialog.getLatestDialog() != null && dialogView(R.id.dialog_best_friend_gift_accept_tv) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.dialog_best_friend_gift_send_nickname_tv)).getText().toString().startsWith("Alice"));
        d.findViewById(R.id.dialog_best_friend_gift_accept_tv).performClick();
        TestSupport.idleUntil("best friends", () -> !d.isShowing() && polled(watcher, "\"type\":99"));
    }

    /** The tuning dialog sets the reverb and ear monitoring, the volume dialog silences and restores playback. */
    @Test
    public void tuningAndVolumeDialogsDriveTheRtcEngine() throws Exception {
        enter(BOB);
        TestSupport.click(a, R.id.click_more);
        press(R.id.more_tyt);
        androidx.recyclerview.widget.RecyclerView types = (androidx.recyclerview.widget.RecyclerView) dialogView(R.id.recy);
        types.scrollToPosition(1); // one row fills the width
        types.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        types.layout(0, 0, 1000, 300);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        press(R.id.off);
        assertEquals(7, rtc("reverb"));
        assertEquals(7, state().getVoiceReverb());
        assertEquals(true, rtc("ear"));
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.clicksEnabled();
        TestSupport.click(a, R.id.more_sy);
        android.media.AudioManager audio = (android.media.AudioManager) a.getSystemService(android.content.Context.AUDIO_SERVICE);
        press(R.id.voice_state_view);
        assertEquals(0, rtc("playbackVolume"));
        assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        press(R.id.voice_state_view);
        assertEquals(50, rtc("playbackVolume"));
        assertEquals(8, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
    }

    /** The noble icon opens the noble centre page for this room. */
    @Test
    public void nobleIconOpensTheNobleCentre() {
        enter(BOB);
        TestSupport.click(a, R.id.live_center_noble_iv);
        android.content.Intent web = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.zaldavex.voice.ui.WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("?vid=1001"));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Tapping a seat's gift counter opens that user's contribution list, Alice on top. */
    @Test
    public void seatGiftCounterOpensTheContributionList() {
        as(BOB, "/voice_api/index", "id", "1001");
        as(BOB, "/voice_api/add_wheat_user", "id", "1001", "wheat_id", "2");
        RoomApi.of(TestSupport.server()).gift("1001", ALICE, BOB, 520);
        enter(ALICE);
        TestSupport.idleUntil("Bob seated", () -> state().getRoomInfo().isOnMic(BOB));
        assertTrue(a.findViewById(R.id.first_mic_mcv).findViewById(R.id.ll_gif).performClick());
        TestSupport.idleUntil("the contribution list", () -> {
            androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("userRankListDialog");
            return f != null && f.getView() != null && shows(f.getView(), "Alice");
        });
        // a pull to refresh after the room is gone on the server: the failing reply stops the spinner
        androidx.fragment.app.Fragment list = a.getSupportFragmentManager().findFragmentByTag("userRankListDialog").getChildFragmentManager().findFragmentById(R.id.fragment);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout fresh = list.getView().findViewById(R.id.ranking_fresh);
        java.util.Map<String, RoomApi.Room> rooms = RoomApi.of(TestSupport.server()).rooms, kept = new java.util.LinkedHashMap<>(rooms);
        rooms.remove("1001");
        fresh.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        TestSupport.idleUntil("the failing reply", TestSupport::answered);
        rooms.clear();
        rooms.putAll(kept);
        TestSupport.idleUntil("the spinner stopped", () -> !fresh.isRefreshing());
        room.contributions.clear();
        room.earnings.clear();
    }
}
