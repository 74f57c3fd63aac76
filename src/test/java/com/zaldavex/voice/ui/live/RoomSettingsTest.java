/*
 * Robolectric tests open room 1001 through RoomNavigator and exercise the pages reached from it,
 * checking both the screens and the stub server's room record. setUp signs in Alice and keeps that
 * record in room. enter() then waits for the room's result intent, used here as the sign that the
 * room has loaded. The helpers tap, row, inDialog, shows and field reach into dialogs,
 * RecyclerViews and private fields. Most tests change shared stub data (title, seats, notice, auth
 * status) and several set it back at the end. Bob's actions come from LiveRoomTest.bob.
 */
package com.zaldavex.voice.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldavex.voice.R;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.floatingview.EnFloatingView;
import com.zaldavex.voice.ui.MainActivityNewActivity;
import com.zaldavex.voice.ui.RecommendActivity;
import com.zaldavex.voice.user.RoomCache;
import com.zaldavex.voice.utils.RoomNavigator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.RoomApi;

/** Room settings and the pages reached from the room (header, More menu, seat counters, banner), entered as the program opens them. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsTest {
    /**
     * The stub server's record for room 1001, whose fields the tests both assert on and set back.
     */
    private RoomApi.Room room;

    @Before
    public void setUp() throws Exception {
        TestSupport.clicksEnabled();
        TestSupport.device();
        TestSupport.loginAlice();
        room = RoomApi.of(TestSupport.server()).rooms.get("1001");
    }

    @After
    public void leave() {
        TestSupport.closeScreens();
    }

    private LiveRoomActivity enter() {
        // Opens the room from a bare, fully set-up Activity.
        return enter(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private LiveRoomActivity enter(Activity home) {
        RoomNavigator.enterRoomIfAuthorized(home, "1001", "");
        LiveRoomActivity a = TestSupport.next(home, LiveRoomActivity.class);
        // Waits for the room to set its result intent; tests that deliver that result to the home
        // depend on it being set.
        TestSupport.idleUntil("room loaded", () -> shadowOf(a).getResultIntent() != null);
        return a;
    }

    /**
     * Reads a private field through reflection; it searches only fields declared on the object's
     * own runtime class, not inherited ones, and wraps a lookup failure as IllegalStateException.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Asserts that the view has a click handler, then runs pending main-looper work so the click's
     * effects are visible.
     */
    private static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the dialog shown last (the room's More menu, the clear-rank sheet...). */
    private static View inDialog(int id) {
        // Returns null when the id is not in the last shown dialog; getLatestDialog itself is null
        // if no dialog has been shown.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * Substring match anywhere in the view tree, unlike LiveRoomTest.clickText, which needs the
     * whole text to match.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static View row(RecyclerView list, int i) {
        // A RecyclerView creates view holders only once it is measured and laid out; without a
        // size, findViewHolderForAdapterPosition returns null and .itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The owner taps the header, finds the title filled in, types a new one, uploads a cover, picks and previews a background, saves. */
    @Test
    public void ownerEditsTitleCoverAndBackground() throws Exception {
        LiveRoomActivity a = enter();
        TestSupport.click(a, R.id.vlive_header);
        OtherActivity info = TestSupport.next(a, OtherActivity.class);
        assertEquals(room.title, ((TextView) info.findViewById(R.id.ed_title)).getText().toString());
        TestSupport.type(info, R.id.ed_title, "Night talk");
        TestSupport.click(info, R.id.iv_room_pic);
        // The cover tap started a picker for a result; its intent is kept so the picked image can
        // be returned to it.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("cover", ".png");
        // Writes a small non-empty file to the temp file so the upload has content.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Returns the temp file as the picker's single selection, in the result format
        // PictureSelector reads back.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Object page = info.getSupportFragmentManager().findFragmentById(R.id.fm);
        // The page fragment sets uploadedPicUrl once the server answers the upload.
        TestSupport.idleUntil("cover uploaded", () -> field(page, "uploadedPicUrl") != null);
        TestSupport.click(info, R.id.click_setbg);
        OtherActivity bgs = TestSupport.next(info, OtherActivity.class);
        RecyclerView grid = bgs.findViewById(R.id.recy);
        // The stub server lists two backgrounds.
        TestSupport.idleUntil("backgrounds", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        row(grid, 1).performClick();
        OtherActivity preview = TestSupport.next(bgs, OtherActivity.class);
        TestSupport.click(preview, R.id.sel);
        // Choosing in the preview closes both the preview and the background grid.
        assertTrue(preview.isFinishing() && bgs.isFinishing());
        TestSupport.click(info, R.id.right);
        TestSupport.idleUntil("saved", info::isFinishing);
        // The save sent the second background's path and the uploaded cover, which is stored with
        // a .png name.
        assertEquals("bg/room2.png", room.bg);
        assertTrue(room.avatar, room.avatar.endsWith(".png"));
        TestSupport.idleUntil("the room shows the new title", () -> "Night talk".equals(room.title) && "Night talk".contentEquals(((TextView) a.findViewById(R.id.header_name)).getText()));
        // Restores the stub room's title, avatar and background.
        room.title = "Alice's room";
        room.avatar = room.bg = "";
    }

    /** From the room info page the owner opens the admin list, adds Bob from the online users and removes him; then the room data page. */
    @Test
    public void ownerAddsAndRemovesAnAdmin() {
        LiveRoomActivity a = enter();
        // Bob enters so the online list offered for adding admins holds exactly one user.
        LiveRoomTest.bob("/voice_api/index", "id", "1001");
        TestSupport.click(a, R.id.vlive_header);
        OtherActivity info = TestSupport.next(a, OtherActivity.class);
        TestSupport.click(info, R.id.click_admin);
        OtherActivity admins = TestSupport.next(info, OtherActivity.class);
        RecyclerView list = admins.findViewById(R.id.recy), online = admins.findViewById(R.id.recy_online);
        TestSupport.idleUntil("admin list", () -> list.getAdapter() != null);
        TestSupport.click(admins, R.id.add);
        TestSupport.idleUntil("online users", () -> online.getAdapter() != null && online.getAdapter().getItemCount() == 1);
        // Tapping Bob's row makes him an admin on the server and refreshes the admin list.
        tap(row(online, 0));
        TestSupport.idleUntil("Bob shown as admin", () -> room.admins.contains(LiveRoomTest.BOB) && list.getAdapter().getItemCount() == 1);
        // The title counts admins against the limit of three.
        assertEquals("管理员(1/3人)", ((TextView) admins.findViewById(R.id.fm).findViewById(R.id.title)).getText().toString());
        tap(row(list, 0).findViewById(R.id.del));
        TestSupport.idleUntil("Bob no admin", () -> room.admins.isEmpty() && list.getAdapter().getItemCount() == 0);
        TestSupport.click(info, R.id.rl_room_data);
        // The room data page is opened with a url extra that ends in the room id query.
        assertEquals("?id=1001", shadowOf(info).getNextStartedActivity().getStringExtra("url"));
        // Bob leaves the room again.
        LiveRoomTest.bob("/voice_api/live_exit", "id", "1001");
    }

    /** The owner writes the notice through the More menu. */
    @Test
    public void ownerWritesTheNoticeFromTheMoreMenu() {
        // A preset notice shows that the edit page loads the current one.
        room.notice = "old";
        LiveRoomActivity a = enter();
        TestSupport.click(a, R.id.click_more);
        tap(inDialog(R.id.more_fjgg));
        OtherActivity page = TestSupport.next(a, OtherActivity.class);
        TestSupport.idleUntil("notice loaded", () -> "old".contentEquals(((TextView) page.findViewById(R.id.ed)).getText()));
        TestSupport.type(page, R.id.ed, "Welcome all");
        stubserver.StubServer s = TestSupport.server();
        String path = "/voice_additional_api/upd_announcement";
        // Keeps the stub server's own handler for the save route, read from its private routes
        // map.
        @SuppressWarnings("unchecked")
        stubserver.StubServer.Route save = ((java.util.Map<String, stubserver.StubServer.Route>) field(s, "routes")).get(path);
        // The temporary handler puts the original back before throwing, so only the first save
        // fails and the second reaches the real handler.
        s.route(path, req -> { // the first save fails on the server, the next one is answered again
            s.route(path, save);
            throw new IllegalStateException("down");
        });
        TestSupport.click(page, R.id.right);
        // The failed save must still close the loading dialog.
        TestSupport.idleUntil("loading closed after the failed save", () -> !ShadowDialog.getLatestDialog().isShowing());
        TestSupport.click(page, R.id.right);
        TestSupport.idleUntil("notice saved", () -> page.isFinishing() && "Welcome all".equals(room.notice));
    }

    /** The owner taps Bob's seat gift counter, sees the contribution list and clears Bob's counter. */
    @Test
    public void ownerSeesAndClearsTheSeatContributionList() {
        // Puts Bob on the seat shown by first_mic_mcv, and gives him a 50 gift total from Alice.
        room.seat[1] = LiveRoomTest.BOB;
        RoomApi.of(TestSupport.server()).gift("1001", LiveRoomTest.ALICE, LiveRoomTest.BOB, 50);
        LiveRoomActivity a = enter();
        View seat = a.findViewById(R.id.first_mic_mcv);
        TextView counter = seat.findViewById(R.id.gif_count);
        // The counter shows the total with two decimals: 50 becomes 50.00.
        TestSupport.idleUntil("Bob's counter", () -> "50.00".contentEquals(counter.getText()));
        tap(seat.findViewById(R.id.ll_gif));
        // The contribution list is a DialogFragment added under this tag.
        androidx.fragment.app.DialogFragment rank = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("userRankListDialog");
        TestSupport.idleUntil("rank shown", () -> rank.getView() != null && rank.getView().findViewById(R.id.bt_clear_this_ticket) != null);
        tap(rank.getView().findViewById(R.id.bt_clear_this_ticket));
        // Confirms in the sheet that opens next to clear this user's total.
        tap(inDialog(R.id.clear_this_user_ticket));
        // Clearing removes Bob's earnings on the server, closes the list and shows 0.00 on the
        // seat.
        TestSupport.idleUntil("counter cleared", () -> !room.earnings.containsKey(LiveRoomTest.BOB) && !rank.isAdded()
                && "0.00".contentEquals(counter.getText()));
        // Takes Bob off the seat.
        room.seat[1] = null;
    }

    /** The rank icon opens the room's 7-day wealth and charm lists; "send gift" closes them and opens the gift panel. */
    @Test
    public void sevenDayRanksOpenTheGiftPanel() {
        // A gift from Bob to Alice gives the room rank data.
        RoomApi.of(TestSupport.server()).gift("1001", LiveRoomTest.BOB, LiveRoomTest.ALICE, 30);
        LiveRoomActivity a = enter();
        TestSupport.click(a, R.id.click_love_list);
        com.zaldavex.voice.ui.CuckooVoice7DaysOrderActivity ranks = TestSupport.next(a, com.zaldavex.voice.ui.CuckooVoice7DaysOrderActivity.class);
        // Either the not-ranked text or the rank line followed by a number.
        TestSupport.idleUntil("my rank shown", () -> ((TextView) ranks.findViewById(R.id.user_rank)).getText().toString().matches("未上榜|我的排名：\\d+"));
        // The send gift button closes the rank page and opens the gift panel dialog in the room.
        TestSupport.click(ranks, R.id.bt_cb);
        assertTrue(ranks.isFinishing());
        TestSupport.idleUntil("gift panel", () -> ShadowDialog.getLatestDialog() instanceof com.ixnenor.common.gift.BaseGiftViewDialog);
    }

    /** A tap on the room's game banner opens the H5 game with the user's uid, token and the room id. */
    @Test
    public void gameBannerOpensTheH5GameSigned() {
        LiveRoomActivity a = enter();
        // The banner's pager is the first child of rv_game.
        ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.rv_game)).getChildAt(0);
        TestSupport.idleUntil("game pages", () -> {
            // Measures and lays out inside the wait because the pages are added only after the
            // game list arrives; 400×200 gives the pager a size, so two page views exist.
            pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 400, 200);
            return pager.getChildCount() == 2;
        });
        tap(pager.getChildAt(0));
        androidx.fragment.app.DialogFragment game = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("liveWebViewDialogFragment");
        String url = shadowOf((android.webkit.WebView) game.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
        // The game URL carries uid, the saved token and voice_id, then a sign parameter.
        assertTrue(url, url.startsWith("about:blank?uid=100001&token=" + com.http.okhttp.base.SaveData.getInstance().getToken() + "&voice_id=1001&sign="));
    }

    /** The owner's share sheet shares to WeChat (nothing installed: the share is dropped) and publishes the room to the home list with a preset title. */
    @Test
    public void ownerSharesAndPublishesTheRoom() {
        LiveRoomActivity a = enter();
        TestSupport.click(a, R.id.click_share);
        // Nothing can receive the share, so the sheet stays open and the next assertion still
        // reads it.
        tap(inDialog(R.id.ll_wechat));
        assertEquals(View.VISIBLE, inDialog(R.id.ll_home).getVisibility());
        tap(inDialog(R.id.ll_home));
        OtherActivity page = TestSupport.next(a, OtherActivity.class);
        RecyclerView titles = page.findViewById(R.id.lv);
        // The stub server offers two preset titles.
        TestSupport.idleUntil("preset titles", () -> titles.getAdapter().getItemCount() == 2);
        // Picking the second preset fills the title field.
        tap(row(titles, 1));
        assertEquals("Singing tonight", ((TextView) page.findViewById(R.id.ed_info)).getText().toString());
        TestSupport.click(page, R.id.right);
        TestSupport.idleUntil("published", page::isFinishing);
        // The published room is first in the stub server's home list, with the chosen title.
        assertEquals("Singing tonight", RoomApi.of(TestSupport.server()).roomList().getJSONObject(0).getString("release_title"));
    }

    /** A member picks "我的房间" in the More menu; the home screen opens the member's own room when real-name status is 1, else shows the hint or the toast. */
    @Test
    public void memberOpensOwnRoomFromTheMoreMenu() {
        // Sets Bob's real-name status on the server before he signs in, so the signed-in profile
        // gets 1.
        TestSupport.server().users.get(LiveRoomTest.BOB).put("user_auth_status", "1");
        TestSupport.login("13800000002", "123456");
        ActivityController<MainActivityNewActivity> mainC = Robolectric.buildActivity(MainActivityNewActivity.class).setup();
        MainActivityNewActivity main = mainC.get();
        TestSupport.idleUntil("auth status", () -> "1".equals(SaveData.getInstance().getUser_auth_status()));
        LiveRoomActivity a = enter(main);
        TestSupport.click(a, R.id.click_more);
        // My room finishes the current room; its result, delivered to the main screen, opens the
        // room screen with an empty room id.
        tap(inDialog(R.id.user_wdfj));
        assertTrue(a.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, LiveRoomActivity.class), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("", TestSupport.next(main, LiveRoomActivity.class).getIntent().getStringExtra("VOICE_ROOM_ID"));
        RoomApi.Room own = RoomApi.of(TestSupport.server()).ownRoom(LiveRoomTest.BOB);
        // The server puts Bob into his own room and out of 1001.
        TestSupport.idleUntil("Bob in his room", () -> own.online.contains(LiveRoomTest.BOB) && !room.online.contains(LiveRoomTest.BOB));
        UserModel me = SaveData.getInstance().getUserInfo();
        // Status 0 shows the review toast instead of opening a room.
        me.setUser_auth_status("0");
        SaveData.refreshUserConfig(me);
        RoomNavigator.enterRoomIfAuthorized(main, "", "");
        TestSupport.idleUntil("the toast", () -> ShadowToast.getLatestToast() != null && "认证审核中，请审核通过后再试"
                .contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        // Status -1 shows the dialog with the go-auth button and starts no activity.
        me.setUser_auth_status("-1");
        SaveData.refreshUserConfig(me);
        RoomNavigator.enterRoomIfAuthorized(main, "", "");
        assertTrue(inDialog(R.id.go_auth) != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Sets Bob's server status back to -1.
        TestSupport.server().users.get(LiveRoomTest.BOB).put("user_auth_status", "-1");
        mainC.close();
    }

    /** A seated member shrinks the room to the bubble and closes it: off the seat and out of the room. */
    @Test
    public void closingTheBubbleLeavesSeatAndRoom() {
        TestSupport.login("13800000002", "123456");
        // Bob sits on seat 1 before entering.
        room.seat[1] = LiveRoomTest.BOB;
        ActivityController<RecommendActivity> homeC = Robolectric.buildActivity(RecommendActivity.class).setup();
        RecommendActivity home = homeC.get();
        LiveRoomActivity a = enter(home);
        homeC.pause();
        TestSupport.click(a, R.id.vlive_back);
        // The room's result makes the home show the bubble, as in LiveRoomTest.
        shadowOf(home).receiveResult(new Intent(home, LiveRoomActivity.class), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        homeC.start().resume();
        TestSupport.idleFor(100);
        ViewGroup content = home.findViewById(android.R.id.content);
        View bubble = null;
        for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i) instanceof EnFloatingView) bubble = content.getChildAt(i);
        tap(bubble.findViewById(R.id.close));
        // Closing the bubble takes Bob off seat 1 and out of the online set on the server.
        TestSupport.idleUntil("Bob off the seat and out", () -> room.seat[1] == null && !room.online.contains(LiveRoomTest.BOB));
        homeC.pause().stop().destroy();
    }

    /** Server-wide banners (new best friends 888, all-server gift 777, new noble 999) show on any screen. */
    @Test
    public void serverWideBannersShowOnAnyScreen() {
        com.zaldavex.voice.ui.helper.LoginUtils.joinGlobalGroup();
        String global = com.http.okhttp.base.RequestConfig.getConfigObj().getGroupId();
        ActivityController<RecommendActivity> homeC = Robolectric.buildActivity(RecommendActivity.class).setup();
        TestSupport.idleUntil("in the global group", () -> TestSupport.server().im.members(global).contains(LiveRoomTest.ALICE));
        View screen = homeC.get().getWindow().getDecorView();
        // Sender part shared by all three banners.
        String bob = "\"sender\":{\"user_id\":\"100002\",\"user_nickname\":\"Bob\",\"to_user_nickname\":\"Carol\",\"send_msg\":\" are friends\"}";
        TestSupport.server().im.push(global, true, "custom", "{\"type\":888,\"send_gem_info\":{\"send_msg2\":\"Now \"}," + bob + "}");
        TestSupport.server().im.push(global, true, "custom", "{\"type\":777,\"send_gift_info\":{\"send_msg\":\"a rocket for all\",\"send_user_nickname\":\"Bob\"}," + bob + "}");
        // The 888 line joins send_msg2, the sender, " 和 ", to_user_nickname and send_msg into "Now
        // Bob 和 Carol are friends"; the 777 line shows the gift's send_msg.
        TestSupport.idleUntil("best friends and gift banners", () -> shows(screen, "Now Bob 和 Carol are friends") && shows(screen, "a rocket for all"));
        ActivityController<RecommendActivity> nextC = Robolectric.buildActivity(RecommendActivity.class).setup(); // its banner line is free
        // The 999 banner shows the sender's nickname followed by nobleInfo's send_msg, "Bob became
        // a duke".
        TestSupport.server().im.push(global, true, "custom", "{\"type\":999,\"nobleInfo\":{\"send_msg\":\" became a duke\"}," + bob + "}");
        TestSupport.idleUntil("noble banner", () -> shows(nextC.get().getWindow().getDecorView(), "Bob became a duke"));
        // Destroys both home screens.
        nextC.pause().stop().destroy();
        homeC.pause().stop().destroy();
    }
}
