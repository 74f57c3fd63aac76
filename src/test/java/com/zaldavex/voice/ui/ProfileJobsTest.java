/*
 * Drives profile flows that begin on the Mine tab against the stub server. Before each test a new
 * user is created and signed in, and the Mine fragment is hosted in a bare FragmentActivity. Each
 * test then clicks through to a screen and waits until the user's server record changes. Tests
 * seed state by editing that record and check results by reading it back. Several saves are first
 * tried with the record's token swapped to a foreign value, to see the refusal, and then repeated
 * with the real token. Every wait goes through TestSupport's idle helpers, because the screens'
 * requests answer asynchronously.
 */
package com.zaldavex.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.fragment.FansListFragment;
import com.zaldavex.voice.fragment.FollowListFragment;
import com.zaldavex.voice.fragment.FriendListFragment;
import com.zaldavex.voice.modle.UserImgModel;
import com.zaldavex.voice.ui.fragment.MainMineFragment;
import com.zaldavex.voice.ui.live.OtherActivity;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;


import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The profile jobs from the Mine tab, through their screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Set in mineTab. Its user objects are the ones the app's requests act on, so a change a test
     * makes to them, such as a token swap, is seen by the next request.
     */
    private StubServer server;
    /**
     * The signed-in user's server record. Its token is "t" plus the id, the same value stored
     * through SaveData, so any other token value makes the server refuse the app's requests.
     */
    private JSONObject me;
    private FragmentActivity host;
    private MainMineFragment mine;

    /**
     * Before each test: store the seeded config, create and sign in a user, attach the Mine
     * fragment and give it 300 ms to load.
     */
    @Before
    public void mineTab() {
        server = TestSupport.server();
        // The stub server's seeded config becomes the app's stored config before any screen is
        // built.
        ConfigModel.saveInitData(server.seed.getJSONObject("config").toJavaObject(ConfigModel.class));
        me = server.newUser();
        me.put("token", "t" + me.getString("id"));
        // The mobile is 137 followed by the id padded with zeros to eight digits; for example, id
        // 42 gives 13700000042. The password step looks up the sms code by this number.
        me.put("mobile", String.format("137%08d", me.getIntValue("id")));
        // pub(me) is what becomes the stored UserModel, so the app holds the same id and token as
        // the server record.
        SaveData.loginSuccess(StubServer.pub(me).toJavaObject(UserModel.class));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mine = new MainMineFragment();
        // commitNow attaches the fragment at once, so its view exists for the clicks made through
        // open.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Marks the fragment as visible to the user, as a pager would, before the 300 ms idle in
        // which it loads.
        mine.setUserVisibleHint(true);
        TestSupport.idleFor(300);
    }

    /**
     * Clicks a view in the Mine fragment and returns the activity that click started, obtained
     * through TestSupport.next as the given class.
     */
    private <T extends Activity> T open(int id, Class<T> screen) {
        mine.getView().findViewById(id).performClick();
        return TestSupport.next(host, screen);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JSONObject other() {
        JSONObject u = server.newUser();
        u.put("token", "t" + u.getString("id"));
        return u;
    }

    /**
     * Returns the user's array under key, first storing an empty one when it is absent. Adds made
     * through it therefore land in the record itself.
     */
    private static JSONArray list(JSONObject u, String key) {
        if (u.getJSONArray(key) == null) u.put(key, new JSONArray());
        return u.getJSONArray(key);
    }

    /**
     * Counts the data rows of the first attached fragment of the given type that has a view. It
     * returns -1 while none has a view, which matches no expected count, so idleUntil keeps
     * waiting.
     */
    private static int rows(Activity a, Class<? extends Fragment> tab) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return ((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.rv_content_list)).getAdapter()).getData().size();
            }
        }
        return -1;
    }

    @Test
    public void editNicknameSignAndBirthday() {
        EditActivity edit = open(R.id.click_edit, EditActivity.class);
        TestSupport.idleUntil("profile", () -> text(edit, R.id.tv_nick_name).length() > 0);
        TestSupport.click(edit, R.id.rl_nick_name);
        EditNickNameActivity nick = TestSupport.next(edit, EditNickNameActivity.class);
        // With a foreign token the server refuses the save. The screen must show the refusal
        // toast, stay open and leave the nickname as it was.
        me.put("token", "elsewhere");
        TestSupport.type(nick, R.id.ed_nick_name, "Alicia");
        TestSupport.click(nick, R.id.redact_savebtn);
        TestSupport.idleUntil("the refusal shown", () -> "signed in on another device".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!nick.isFinishing() && !"Alicia".equals(me.getString("user_nickname")));
        // With the real token restored, the same save goes through and the screen closes.
        me.put("token", "t" + me.getString("id"));
        TestSupport.type(nick, R.id.ed_nick_name, "Alicia");
        TestSupport.click(nick, R.id.redact_savebtn);
        TestSupport.idleUntil("nickname saved", nick::isFinishing);
        assertEquals("Alicia", me.getString("user_nickname"));
        TestSupport.click(edit, R.id.rl_sign);
        EditSignActivity sign = TestSupport.next(edit, EditSignActivity.class);
        // Forty characters are typed but the counter stops at 30/30; eleven characters then read
        // 11/30.
        TestSupport.type(sign, R.id.ed_sign, "0123456789012345678901234567890123456789");
        assertEquals("30/30", text(sign, R.id.tv_num));
        TestSupport.type(sign, R.id.ed_sign, "hello there");
        assertEquals("11/30", text(sign, R.id.tv_num));
        me.put("token", "elsewhere");
        TestSupport.click(sign, R.id.redact_savebtn);
        // For the sign, the refusal is seen as the latest dialog closing rather than as a toast.
        TestSupport.idleUntil("the sign refused", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!sign.isFinishing() && !"hello there".equals(me.getString("sign")));
        me.put("token", "t" + me.getString("id"));
        TestSupport.click(sign, R.id.redact_savebtn);
        TestSupport.idleUntil("sign saved", sign::isFinishing);
        assertEquals("hello there", me.getString("sign"));
        TestSupport.click(edit, R.id.rl_birthday);
        EditBirthdayActivity birthday = TestSupport.next(edit, EditBirthdayActivity.class);
        ((DatePicker) birthday.findViewById(R.id.data_picker)).updateDate(1995, 2, 7);
        me.put("token", "elsewhere");
        TestSupport.click(birthday, R.id.redact_savebtn);
        TestSupport.idleUntil("the birthday refused", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!birthday.isFinishing() && !"1995-03-07".equals(me.getString("birthday")));
        me.put("token", "t" + me.getString("id"));
        TestSupport.click(birthday, R.id.redact_savebtn);
        TestSupport.idleUntil("birthday saved", birthday::isFinishing);
        assertEquals("1995-03-07", me.getString("birthday"));
    }

    @Test
    public void albumAddAndDelete() throws Exception {
        EditActivity edit = open(R.id.click_edit, EditActivity.class);
        TestSupport.click(edit, R.id.rl_imgs);
        EditImagesActivity album = TestSupport.next(edit, EditImagesActivity.class);
        RecyclerView grid = album.findViewById(R.id.redact_recycler);
        // With no photos, the grid holds only the add tile.
        TestSupport.idleUntil("the add tile", () -> grid.getAdapter().getItemCount() == 1);
        // Measuring and laying out the grid in a 1000 by 1000 box creates the view holders that
        // findViewHolderForAdapterPosition needs.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.redact_imglist).performClick();
        // The add tile starts the picker for a result. The test answers it directly with one
        // three-byte temp file, wrapped through PictureSelector's own result intent.
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload is done once the record holds exactly one img entry. That entry's id is then
        // expected as the grid's first item.
        TestSupport.idleUntil("the photo saved", () -> me.getJSONArray("img") != null && me.getJSONArray("img").size() == 1);
        String id = me.getJSONArray("img").getJSONObject(0).getString("id");
        TestSupport.idleUntil("the photo shown", () -> id.equals(((UserImgModel) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(0)).getId()));
        // The grid is laid out again so that position 0 is bound to the new photo and no longer to
        // the add tile.
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.redact_imgbtn).performClick();
        TestSupport.idleUntil("the photo deleted", () -> me.getJSONArray("img").isEmpty());
    }

    @Test
    public void followFansAndFriendsLists() {
        // fan and friend both follow me, and me follows friend and followed. Only friend is
        // mutual, which gives 2 fans, 1 friend and 2 follows.
        JSONObject fan = other(), friend = other(), followed = other();
        list(fan, "follows").add(me.getString("id"));
        list(friend, "follows").add(me.getString("id"));
        list(me, "follows").add(friend.getString("id"));
        list(me, "follows").add(followed.getString("id"));
        CuckooContactActivity contacts = open(R.id.click_fans, CuckooContactActivity.class);
        ViewPager pager = contacts.findViewById(R.id.vp);
        TestSupport.idleUntil("fans", () -> rows(contacts, FansListFragment.class) == 2);
        // The pager is moved so the other tabs' fragments get created and load before their rows
        // are counted.
        pager.setCurrentItem(0);
        TestSupport.idleUntil("friends", () -> rows(contacts, FriendListFragment.class) == 1);
        pager.setCurrentItem(1);
        TestSupport.idleUntil("follows", () -> rows(contacts, FollowListFragment.class) == 2);
        // a pull to refresh on the friends tab while the server is down: the spinner stops
        server.route("/user_api/get_friends_list", req -> { throw new IllegalStateException("down"); });
        for (Fragment f : contacts.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof FriendListFragment)) continue;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout fresh = f.getView().findViewById(R.id.sw_refresh);
            // The spinner is turned on by hand and onRefresh is called directly, so only the
            // failing request's path can turn it off again.
            fresh.setRefreshing(true);
            ((FriendListFragment) f).onRefresh();
            TestSupport.idleUntil("the friends spinner stopped", () -> !fresh.isRefreshing());
        }
        // performClick returns true only when a click listener ran, so the back button must be
        // wired before the screen is checked as finishing.
        assertTrue(contacts.findViewById(R.id.qmui_top_bar).findViewById(R.id.all_backbtn).performClick());
        assertTrue("back closes the contacts", contacts.isFinishing());
    }

    @Test
    public void searchKeepsHistoryUntilCleared() {
        JSONObject found = other();
        CuckooContactActivity contacts = open(R.id.click_follow, CuckooContactActivity.class);
        // The right button of the contacts top bar opens the search screen.
        contacts.findViewById(com.xiaohaitun.voice.R.id.right_btn).performClick();
        CuckooSearchActivity search = TestSupport.next(contacts, CuckooSearchActivity.class);
        // the screen's opening (empty) history answer lands before the word is typed, else it may land after the reload the close asks for
        TestSupport.idleUntil("history loaded", TestSupport::answered);
        TextView keyword = search.findViewById(R.id.et_key_word);
        // The word searched for is the other user's id, and the server is expected to log it in
        // me's search_log.
        keyword.setText(found.getString("id"));
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil("history kept", () -> list(me, "search_log").contains(found.getString("id")));
        // Closing the search reloads the history, which must then show the one logged word as a
        // single child.
        TestSupport.click(search, R.id.im_search_close);
        ViewGroup history = search.findViewById(R.id.history_table_layout);
        TestSupport.idleUntil("history shown", () -> history.getChildCount() == 1);
        TestSupport.click(search, R.id.emptying_search_history);
        // Clearing must empty both the shown history and the server's log.
        TestSupport.idleUntil("history cleared", () -> history.getChildCount() == 0 && list(me, "search_log").isEmpty());
    }

    @Test
    public void otherUsersPageFollowBlockAndReport() {
        JSONObject u = other();
        // One gift from me to u is logged, so u's page is expected to show 收到的礼物(1).
        server.logGift(me.getString("id"), u.getString("id"), "", "1", "rose", "", 2, 10);
        CuckooHomePageActivity.start(host, u.getString("id"));
        CuckooHomePageActivity page = TestSupport.next(host, CuckooHomePageActivity.class);
        TestSupport.idleUntil("the page", () -> text(page, R.id.home_page_title_name).equals(u.getString("user_nickname")));
        TestSupport.idleUntil("received gifts", () -> text(page, R.id.list_bar_gift_text).equals("收到的礼物(1)"));
        TestSupport.click(page, R.id.userinfo_bar_loveme);
        TestSupport.idleUntil("followed", () -> list(me, "follows").contains(u.getString("id")));
        // loadData reloads the Mine tab so its follow count can show the new follow of 1.
        mine.loadData();
        TestSupport.idleUntil("the Mine follow count", () -> "1".contentEquals(((TextView) mine.getView().findViewById(R.id.count_follow)).getText()));
        TestSupport.click(page, R.id.float_meun);
        // The float menu opens a dialog, and its block entry must add u to me's blacks.
        ShadowDialog.getLatestDialog().findViewById(R.id.join_black_list).performClick();
        TestSupport.idleUntil("blocked", () -> list(me, "blacks").contains(u.getString("id")));
        TestSupport.click(page, R.id.float_meun);
        ShadowDialog.getLatestDialog().findViewById(R.id.report_this_user).performClick();
        ReportActivity report = TestSupport.next(page, ReportActivity.class);
        RadioGroup types = report.findViewById(R.id.rg_report_type);
        TestSupport.idleUntil("report types", () -> types.getChildCount() > 0);
        // A report type can be chosen only after the types have loaded. With content typed,
        // submitting closes the report screen.
        types.check(types.getChildAt(0).getId());
        TestSupport.type(report, R.id.et_content, "spam");
        TestSupport.click(report, R.id.btn_submit);
        TestSupport.idleUntil("reported", report::isFinishing);
    }

    @Test
    public void settingsBlacklistPasswordVerificationCacheAndLogout() {
        JSONObject u = other();
        list(me, "blacks").add(u.getString("id"));
        // Waits for the Mine tab to show its counts before its menu is used.
        TestSupport.idleUntil("the Mine tab", () -> text(host, R.id.count_fans).length() > 0);
        RecyclerView menu = mine.getView().findViewById(R.id.menu);
        menu.measure(0, 0);
        // A 5000 px tall layout gives position 6 a view holder, and that row is expected to open
        // settings.
        menu.layout(0, 0, 1000, 5000);
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        SettingActivityNew settings = TestSupport.next(host, SettingActivityNew.class);

        TestSupport.click(settings, R.id.sett_black);
        BlackListActivity blacks = TestSupport.next(settings, BlackListActivity.class);
        RecyclerView rows = blacks.findViewById(R.id.rv_content_list);
        TestSupport.idleUntil("the blacklist", () -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Releasing the single blacklist row must leave me's blacks empty.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_relieve).performClick();
        TestSupport.idleUntil("unblocked", () -> list(me, "blacks").isEmpty());

        TestSupport.click(settings, R.id.sett_pwd);
        SetPasswordActivity password = TestSupport.next(settings, SetPasswordActivity.class);
        // The stub server keeps the code sent to me's mobile, and the test types that code back.
        TestSupport.click(password, R.id.tv_send_code);
        TestSupport.idleUntil("the sms", () -> server.sms(me.getString("mobile")) != null);
        TestSupport.type(password, R.id.et_code, server.sms(me.getString("mobile")));
        TestSupport.type(password, R.id.et_new_pwd, "abc");
        TestSupport.click(password, R.id.btn_submit);
        // A fixed 500 ms wait is used because a three-letter password must not be saved, so there
        // is no change to wait for.
        TestSupport.idleFor(500);
        assertTrue(!password.isFinishing() && !"abc".equals(me.getString("password")));
        TestSupport.type(password, R.id.et_new_pwd, "abcdef");
        TestSupport.click(password, R.id.btn_submit);
        TestSupport.idleUntil("password changed", password::isFinishing);
        assertEquals("abcdef", me.getString("password"));

        TestSupport.click(settings, R.id.account_security);
        CuckooAccountSecureActivity secure = TestSupport.next(settings, CuckooAccountSecureActivity.class);
        TestSupport.idleUntil("not verified", () -> text(secure, R.id.tv_user_info_status).equals("未认证"));
        TestSupport.click(secure, R.id.ll_user_info);
        // While the user is unverified, the user-info row opens OtherActivity.
        assertEquals(OtherActivity.class.getName(), shadowOf(secure).getNextStartedActivity().getComponent().getClassName());
        me.put("user_auth_status", "1");
        // A new screen is built after user_auth_status is set to 1, because the open screen has
        // already shown its status. When verified, the row is not clickable.
        CuckooAccountSecureActivity verified = Robolectric.buildActivity(CuckooAccountSecureActivity.class).setup().get();
        TestSupport.idleUntil("verified", () -> text(verified, R.id.tv_user_info_status).equals("已认证"));
        assertTrue(!verified.findViewById(R.id.ll_user_info).isClickable());

        TestSupport.click(settings, R.id.sett_clear_cache);
        TestSupport.click(settings, R.id.ll_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.next(settings, BogoVoiceLoginActivity.class);
        assertTrue(SaveData.getInstance().getToken() == null || SaveData.getInstance().getToken().isEmpty());
    }
}
