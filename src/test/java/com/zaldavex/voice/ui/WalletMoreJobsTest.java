/*
 * Drives wallet and ranking screens in Robolectric against a stub server and checks which page,
 * screen or dialog each tap opens. Before each test a new server user is signed in, a bare
 * FragmentActivity is started as host, and the size of the server's gift log is noted. Tabs are
 * added to the host, and later screens are taken from what the host or a started screen launched.
 * Every started screen is closed and the gifts logged during the test are removed afterwards. The
 * tree helpers find shown text views by exact text, and `opened` waits for the next launched
 * intent.
 */
package com.zaldavex.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.message.CodeMessageHolder;
import com.zaldavex.voice.ui.fragment.ConversationFragment;
import com.zaldavex.voice.ui.fragment.MainMineFragment;
import com.zaldavex.voice.ui.live.LiveRoomActivity;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
import com.zaldavex.voice.ui.live.view.VocieRankingHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Wallet jobs reached as the program opens them: rank boards and web rows from the Mine tab, weekly board, charm/contribution boards, video verification, invite page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class WalletMoreJobsTest {
    private StubServer server;
    private JSONObject me;
    private FragmentActivity host;
    /**
     * Gift log size at sign-in; `close` trims everything past it, so gifts logged by one test do
     * not rank on another test's boards.
     */
    private int gifts;

    /**
     * Every controller built by `start`, closed in `close` after the shared screens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * `setup()` runs the create, start and resume steps, so the activity has its views and has
     * begun loading before it is returned.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    @Before
    public void signIn() throws Exception {
        clicksEnabled();
        TestSupport.device();
        server = TestSupport.server();
        TestSupport.config();
        me = server.newUser();
        // The server user's token is set before the client signs in, so the token the client sends
        // matches the server's record; the video test changes it on purpose.
        me.put("token", "t" + me.getString("id"));
        // The client session is built from the server's public view of the user, converted to a
        // `UserModel`.
        SaveData.loginSuccess(StubServer.pub(me).toJavaObject(UserModel.class));
        host = start(FragmentActivity.class, new Intent());
        // Taken after the host starts, so anything logged while the host starts up is kept by
        // `close`.
        gifts = server.giftLog.size();
    }

    /** ButterKnife's click debounce is re-enabled by a post that a looper reset may drop. */
    private static void clicksEnabled() throws Exception {
        TestSupport.clicksEnabled();
    }

    @After
    public void close() throws Exception {
        TestSupport.closeScreens();
        for (ActivityController<?> c : screens) c.close();
        // Holds the server's monitor while clearing the sublist, so other code that synchronizes
        // on the server does not see the trim half done.
        synchronized (server) {
            server.giftLog.subList(gifts, server.giftLog.size()).clear();
        }
        // Re-enabled again because closing the screens can leave the debounce switched off for the
        // next test.
        clicksEnabled();
    }

    /**
     * `commitNow` makes the fragment's view exist on return; the visible hint is set by hand
     * because the tab is not inside a pager.
     */
    private <F extends Fragment> F tab(F fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        TestSupport.idleFor(300);
        return fragment;
    }

    /**
     * With measure spec 0 (unspecified) and a 1000×5000 layout, rows are bound. A position that
     * was not laid out gives no view holder, and reading its view then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<View> all(View v, String text, List<View> out) {
        // Only text views that are shown and whose whole text equals `text` count, so hidden pages
        // of a pager and partial matches are skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) out.add(v);
        // Depth-first, children in order, so hits come in drawing order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), text, out);
        return out;
    }

    private static View find(View root, String text) {
        List<View> hits = all(root, text, new ArrayList<>());
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** Taps the top slot of the rank header that shows text. */
    private static void tapFirst(View root, String text) {
        View v = find(root, text);
        while (!(v instanceof VocieRankingHeaderView)) v = (View) v.getParent();
        // The assertion checks that the top slot has a click listener, not only that it exists.
        assertTrue(v.findViewById(R.id.center).performClick());
    }

    private static Intent opened(Activity from) {
        AtomicReference<Intent> next = new AtomicReference<>();
        TestSupport.idleUntil("a screen after " + from.getClass().getSimpleName(), () -> {
            // `getNextStartedActivity` removes the intent it returns, so the first non-null one is
            // kept rather than polled away.
            if (next.get() == null) next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    private static String page(Activity web) {
        // The URL last passed to the detail web view; the web screens of this app load their page
        // into it.
        return shadowOf((WebView) web.findViewById(R.id.webview_detail)).getLastLoadedUrl();
    }

    public static class Payer {
        int code;

        /**
         * Receives each `CodeMessageHolder` posted on the default bus while registered; only the
         * last code is kept, and 0 means none arrived yet.
         */
        @Subscribe
        public void on(CodeMessageHolder result) {
            code = result.code;
        }
    }

    /**
     * The H5 URLs of the saved config, loaded by `TestSupport.config()` during sign-in.
     */
    private static ConfigModel.AppH5 h5() {
        return ConfigModel.getInitData().getApp_h5();
    }

    /** Mine tab → rankings; love board top user → home page, room board top room → the room, rules dialog. */
    @Test
    public void rankBoardsFromTheMineTabOpenTheUserTheRoomAndTheRules() {
        JSONObject fan = server.newUser(), star = server.newUser();
        // A single large gift, so that the fan tops the love board and room 1001 tops the room
        // board.
        server.logGift(fan.getString("id"), star.getString("id"), "1001", "11", "rose", "", 1, 900000);
        MainMineFragment mine = tab(new MainMineFragment());
        // Row 0 of the Mine menu opens the rankings screen.
        row(mine.getView().findViewById(R.id.menu), 0).performClick();
        CuckooVoiceRankActivity rank = TestSupport.next(host, CuckooVoiceRankActivity.class);
        View root = rank.getWindow().getDecorView();
        TestSupport.idleUntil("the love board", () -> find(root, fan.getString("user_nickname")) != null);
        tapFirst(root, fan.getString("user_nickname"));
        // The top slot's tap is expected to launch the fan's home page, keyed by his id.
        Intent user = opened(rank);
        assertEquals(CuckooHomePageActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(fan.getString("id"), user.getStringExtra("userId"));

        ((androidx.viewpager.widget.ViewPager) rank.findViewById(R.id.roll_view_viewpage1)).setCurrentItem(2, false);
        // Page 2 of the ranking pager is the room board.
        TestSupport.idleUntil("the room board", () -> find(root, "room 1001") != null);
        tapFirst(root, "room 1001");
        Intent room = opened(rank);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1001", room.getStringExtra("VOICE_ROOM_ID"));

        // Several views can show the rules text; the first one with a click listener is tapped.
        all(root, "规则", new ArrayList<>()).stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The Mine rows, Settings → about and the message tab's best-friend row open their config pages; the wallet page's recharge link stays unpaid. */
    @Test
    public void mineWebRowsOpenTheirPagesAndTheWalletRechargeStaysUnpaid() {
        MainMineFragment mine = tab(new MainMineFragment());
        RecyclerView menu = mine.getView().findViewById(R.id.menu);
        // The menu rows from 1 to 5 in order; row 0 is the rankings row of the first test.
        String[] urls = {h5().getMy_wallet(), h5().getMy_earnings(), h5().getMy_level(), h5().getRoger_that_gift_url(), h5().getUser_feedback()};
        WebViewActivity wallet = null;
        for (int i = 0; i < urls.length; i++) {
            row(menu, i + 1).performClick();
            WebViewActivity web = TestSupport.next(host, WebViewActivity.class);
            // Each page must live on the stub server and carry the signed-in user's id and token
            // as the only query, e.g. `<url>?uid=<id>&token=t<id>`.
            assertTrue(page(web), urls[i].startsWith(server.url()) && page(web).equals(urls[i] + "?uid=" + me.getString("id") + "&token=" + me.getString("token")));
            if (i == 0) wallet = web;
        }
        Payer payer = new Payer();
        // Registered before the link is handled, so the payment result posted after the link
        // cannot be missed.
        EventBus.getDefault().register(payer);
        try {
            WebView view = wallet.findViewById(R.id.webview_detail);
            // The web client claims the native payment link by returning true, instead of letting
            // the web view load it.
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "wallet://open_native?id=1&pay_type=1"));
            TestSupport.idleUntil("the payer's answer", () -> payer.code != 0);
            // 6001 is the code this test requires: the payer answers without a payment being made.
            assertEquals(6001, payer.code);
        } finally {
            // Unregistered even when an assertion fails, so the subscriber does not outlive this
            // test on the process-wide bus.
            EventBus.getDefault().unregister(payer);
        }

        // Row 6, just past the five web rows, opens Settings.
        row(menu, 6).performClick();
        SettingActivityNew settings = TestSupport.next(host, SettingActivityNew.class);
        settings.findViewById(R.id.sett_about_me).performClick();
        assertEquals(ConfigModel.getInitData().getNewBitGuideUrl(), page(TestSupport.next(settings, WebViewActivity.class)));

        // The message tab is added on top of the Mine tab in the same host.
        ConversationFragment messages = tab(ConversationFragment.newInstance(true));
        messages.getView().findViewById(R.id.best_friend_invite_rl).performClick();
        assertTrue(page(TestSupport.next(host, WebViewActivity.class)).startsWith(h5().getFriend_invite_url() + "?uid="));
    }

    /**
     * Item count of the adapter behind the list with that id; the list must already have an
     * adapter.
     */
    private static int rows(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** Nothing opens it: this week's charm board below its top three, gift filter, contribution tab, "my weekly star" page. */
    @Test
    public void weeklyGiftStarBoardListsThisWeekAndOpensMyWeeklyStar() {
        String fan = server.newUser().getString("id");
        // Four gifts of one heart from the same fan with values 500, 499, 498 and 497, so the
        // board has more rows than its top three.
        for (int i = 0; i < 4; i++) server.logGift(fan, server.newUser().getString("id"), "", "31", "heart", "", 1, 500 - i);
        GiftWeekRankActivity week = start(GiftWeekRankActivity.class, new Intent());
        View root = week.getWindow().getDecorView();
        // All three must hold before tapping: the gift filter, the fixed heading of the other
        // week, and a list with more than one row.
        TestSupport.idleUntil("the week board", () -> find(root, "heart") != null && find(root, "上周总榜") != null && rows(root, R.id.now_week_rank_rv) > 1);
        find(root, "heart").performClick();
        TestSupport.click(week, R.id.gift_week_contribution_tab_tv);
        // The contribution tab switches the pager to its second page, index 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) week.findViewById(R.id.gift_week_viewpager_vp)).getCurrentItem());
        TestSupport.click(week, R.id.gift_week_my_tv);
        TestSupport.idleFor(300);
        // The weekly star page is added under an empty tag.
        Fragment star = week.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(h5().getMyrank_url() + "?uid=" + me.getString("id") + "&token=" + me.getString("token"),
                shadowOf((WebView) star.getView().findViewById(R.id.webview_detail)).getLastLoadedUrl());
    }

    /** Nothing opens them: charm and wealth boards; one user's contributors, a row opens the chat. */
    @Test
    public void charmWealthAndContributionBoardsListTheGiversAndOpenAChat() {
        JSONObject fan = server.newUser(), star = server.newUser();
        // A large gift fills both boards: the receiver must rank on the charm board and the giver
        // on the wealth board.
        server.logGift(fan.getString("id"), star.getString("id"), "", "11", "rose", "", 1, 800000);
        CuckooOrderActivity order = start(CuckooOrderActivity.class, new Intent());
        View root = order.getWindow().getDecorView();
        TestSupport.idleUntil("the charm board", () -> find(root, star.getString("user_nickname")) != null);
        ((androidx.viewpager.widget.ViewPager) order.findViewById(R.id.roll_view_viewpage)).setCurrentItem(1, false);
        TestSupport.idleUntil("the wealth board", () -> find(root, fan.getString("user_nickname")) != null);

        // The receiver's contributors; the one gift gives exactly one row.
        UserContribuionRankActivity rank = start(UserContribuionRankActivity.class, new Intent().putExtra("TO_USER_ID", star.getString("id")));
        TestSupport.idleUntil("the contributors", () -> rows(rank.getWindow().getDecorView(), R.id.rv_content_list) == 1);
        row(rank.findViewById(R.id.rv_content_list), 0).performClick();
        // Tapping a contributor row launches a screen carrying his id as `to_user_id`.
        assertEquals(fan.getString("id"), opened(rank).getStringExtra("to_user_id"));
    }

    /** Nothing opens it: a too-short clip is not offered for upload; holding the button records a clip, "next" uploads it and its cover and submits them; the loading closes (also when the upload token is refused). */
    @Test
    public void videoVerificationRecordsWhileHeldAndUploadsTheClip() {
        VideoAuthActivity auth = start(VideoAuthActivity.class, new Intent());
        View record = auth.findViewById(R.id.btn_record);
        // Down and up 500 ms apart makes a clip shorter than the recorder accepts.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        TestSupport.idleFor(500);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.idleFor(1000);
        assertEquals("a too-short clip offers no upload", View.GONE, auth.findViewById(R.id.ll_record_next).getVisibility());
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Held for 4 s this time, long enough for the next-step row to appear.
        TestSupport.idleFor(4000);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.idleUntil("the next step", () -> auth.findViewById(R.id.ll_record_next).getVisibility() == View.VISIBLE);
        // Changing the server-side token makes the client's `t<id>` stale, so the server refuses
        // the upload token; the loading must still close.
        me.put("token", "elsewhere");
        auth.findViewById(R.id.iv_next).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil("the loading to close when the upload token is refused", () -> !refused.isShowing());
        // The matching token is restored, and the same button is tapped again on the same clip.
        me.put("token", "t" + me.getString("id"));
        auth.findViewById(R.id.iv_next).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestSupport.idleUntil("the loading to close", () -> !loading.isShowing());
        // The submitted clip URL is stored on the server user and points into the server's file
        // store.
        assertTrue(me.getString("auth_video_url").startsWith(server.url() + "/files/"));
        TestSupport.idleUntil("the server's message", () -> ShadowToast.getLatestToast() != null && "video submitted, waiting for review"
                .contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
    }

    /** Nothing opens it: the invite page's share link opens the share dialog; "my earnings" opens its config page. */
    @Test
    public void invitePageSharesAndOpensMyEarnings() {
        InviteWebViewActivity invite = start(InviteWebViewActivity.class, new Intent().putExtra("url", h5().getFriend_invite_url()).putExtra("is_token", true));
        WebView view = invite.findViewById(R.id.webview_detail);
        // `invite_share` is handled natively: the client returns true and shows the share dialog.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "invite_share"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof com.zaldavex.voice.dialog.ShareDialog && share.isShowing());
        // Dismissed so that it stays out of the way of the next tap.
        share.dismiss();
        TestSupport.click(invite, R.id.btn_more);
        // The more button launches a screen whose `url` extra is the withdrawal sharing page.
        assertEquals(h5().getShare_withdrawal_url(), opened(invite).getStringExtra("url"));
    }
}
